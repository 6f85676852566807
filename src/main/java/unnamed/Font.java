package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Draws text in one colour with the phone's system font. A text may hold line breaks; each line is
 * drawn under the one before it.
 */
public final class Font {
    public int lineHeight;
    private final int color;
    private javax.microedition.lcdui.Font systemFont;
    private int screenWidth;

    public Font(final int color) {
        this.color = color;
        this.setMode((byte) 0);
    }

    /** The mode is the system font's style: 0 plain, 1 bold. */
    public final void setMode(final byte mode) {
        this.systemFont = javax.microedition.lcdui.Font.getFont(javax.microedition.lcdui.Font.FACE_SYSTEM, mode, javax.microedition.lcdui.Font.SIZE_SMALL);
        this.lineHeight = this.systemFont.getHeight();
    }

    /** Align 2 centres each line on this width. */
    public final void setScreenSize(final int width, final int height) {
        this.screenWidth = width;
    }

    /** The width of the widest line. */
    public final int stringWidth(final StringBuffer text) {
        final Vector lines = splitLines(text);
        int width = 0;
        for (int i = 0; i < lines.size(); ++i) {
            final int lineWidth = this.systemFont.stringWidth((String) lines.elementAt(i));
            if (lineWidth > width) {
                width = lineWidth;
            }
        }
        return width;
    }

    public final int textHeight(final StringBuffer text) {
        return splitLines(text).size() * this.lineHeight;
    }

    /**
     * Draws each line from y down, lineSpacing pixels further apart than the line height: at x, or
     * centred on the screen width when align is 2. Returns the height it used.
     */
    public final int drawText(final Graphics graphics, final StringBuffer text, final int x, final int y, final int lineSpacing, final int align) {
        final Vector lines = splitLines(text);
        graphics.setFont(this.systemFont);
        graphics.setColor(this.color);
        int lineY = y;
        for (int i = 0; i < lines.size(); ++i) {
            final String line = (String) lines.elementAt(i);
            final int lineX = (align == 2) ? (this.screenWidth - this.systemFont.stringWidth(line)) >> 1 : x;
            graphics.drawString(line, lineX, lineY, Graphics.TOP | Graphics.LEFT);
            lineY += this.lineHeight + lineSpacing;
        }
        return lineY - y;
    }

    private static Vector splitLines(final StringBuffer text) {
        final String all = text.toString();
        final Vector lines = new Vector();
        int start = 0;
        int end;
        while ((end = all.indexOf('\n', start)) >= 0) {
            lines.addElement(all.substring(start, end));
            start = end + 1;
        }
        lines.addElement(all.substring(start));
        return lines;
    }
}
