package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Reads the program's resources: sprites and fonts by type, and the plain text and number files
 * that the text table, the fonts and the game state are kept in.
 */
public final class ResourceLoader {
    public static final byte SPRITE = 0;
    public static final byte FONT = 1;

    /**
     * Returns a Sprite (a PNG image) or a Font (whose file holds its colour) read from the named
     * resource, or null when it cannot be read.
     */
    public static final Object load(final byte type, final String name) {
        if (type == SPRITE) {
            try {
                return new Sprite(Image.createImage("/" + name));
            } catch (final IOException e) {
                return null;
            }
        }
        final int[] numbers = readNumbers(name);
        return (numbers == null) ? null : new Font(numbers[0]);
    }

    /** The named UTF-8 resource as a string, or null when it cannot be read. */
    public static final String readText(final String name) {
        final InputStream in = ResourceLoader.class.getResourceAsStream("/" + name);
        if (in == null) {
            return null;
        }
        final StringBuffer text = new StringBuffer();
        try {
            final InputStreamReader reader = new InputStreamReader(in, "UTF-8");
            int c;
            while ((c = reader.read()) != -1) {
                text.append((char) c);
            }
            reader.close();
        } catch (final IOException e) {
            return null;
        }
        return text.toString();
    }

    /**
     * The numbers of the named resource in order, or null when it cannot be read. Numbers are
     * separated by white space, and a # starts a comment that runs to the end of its line.
     */
    public static final int[] readNumbers(final String name) {
        final String text = readText(name);
        if (text == null) {
            return null;
        }
        final Vector numbers = new Vector();
        int i = 0;
        while (i < text.length()) {
            int end = i;
            if (text.charAt(i) == '#') {
                while (end < text.length() && text.charAt(end) != '\n') {
                    ++end;
                }
            } else {
                while (end < text.length() && text.charAt(end) > ' ') {
                    ++end;
                }
                if (end > i) {
                    numbers.addElement(new Integer(parseNumber(text.substring(i, end))));
                }
            }
            i = end + 1;
        }
        final int[] result = new int[numbers.size()];
        for (int j = 0; j < result.length; ++j) {
            result[j] = ((Integer) numbers.elementAt(j)).intValue();
        }
        return result;
    }

    /** A decimal number, or a hexadecimal one after 0x, as the code writes its ids and colours. */
    public static final int parseNumber(final String word) {
        if (word.startsWith("0x")) {
            return Integer.parseInt(word.substring(2), 16);
        }
        return Integer.parseInt(word);
    }
}
