package unnamed;

import javax.microedition.lcdui.Graphics;

/** The popup frame that the cost grid is drawn in: as wide as the screen, a header on top. */
public final class Frame {
    private final int width;
    private final Font titleFont = new Font(0xFFFFFF);

    public Frame(final int width) {
        this.width = width;
        this.titleFont.setScreenSize(width, 0);
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeaderHeight() {
        return this.titleFont.lineHeight + 4;
    }

    public final int getFooterHeight() {
        return 4;
    }

    /** Draws the box from top, height high, with the title centred in its header. */
    public final void drawTitle(final Graphics graphics, final int top, final int height, final StringBuffer title) {
        BallStatsPanel.drawFramedRect(graphics, 0, top, this.width, height, 0x202848, 0x8890B0, 255);
        BallStatsPanel.drawFramedRect(graphics, 0, top, this.width, this.getHeaderHeight(), 0x404870, 0x8890B0, 255);
        this.titleFont.drawText(graphics, title, 0, top + 2, 0, 2);
    }

    /**
     * Shows where scroll stands among count rows, visible of them shown, along the box's right
     * edge; nothing when all of them fit.
     */
    public final void drawScrollBar(final Graphics graphics, final int top, final int height, final int visible, final int count, final int scroll) {
        if (count <= visible) {
            return;
        }
        final int trackTop = top + this.getHeaderHeight();
        final int trackHeight = height - this.getHeaderHeight() - 2;
        graphics.setColor(0x404870);
        graphics.fillRect(this.width - 3, trackTop, 2, trackHeight);
        graphics.setColor(0xFFFFFF);
        graphics.fillRect(this.width - 3, trackTop + trackHeight * scroll / count, 2, trackHeight * visible / count);
    }
}
