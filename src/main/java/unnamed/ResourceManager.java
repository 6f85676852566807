package unnamed;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * The one holder of the program's images and of its text table. Mobile.texts is this same object.
 */
public final class ResourceManager {
    private static ResourceManager instance;
    private final Hashtable images = new Hashtable();
    private final Hashtable texts = new Hashtable();

    private ResourceManager() {
        // texts.txt holds one "id=text" a line, the id decimal or 0x hex; \n in a text breaks its line.
        final String table = ResourceLoader.readText("texts.txt");
        int start = 0;
        while (start < table.length()) {
            int end = table.indexOf('\n', start);
            if (end < 0) {
                end = table.length();
            }
            final int equals = table.indexOf('=', start);
            if (table.charAt(start) != '#' && equals > start && equals < end) {
                final StringBuffer text = new StringBuffer();
                for (int i = equals + 1; i < end; ++i) {
                    if (table.charAt(i) == '\\' && i + 1 < end && table.charAt(i + 1) == 'n') {
                        text.append('\n');
                        ++i;
                    } else if (table.charAt(i) != '\r') {
                        text.append(table.charAt(i));
                    }
                }
                this.texts.put(new Integer(ResourceLoader.parseNumber(table.substring(start, equals).trim())), text);
            }
            start = end + 1;
        }
    }

    public static final ResourceManager getInstance() {
        if (instance == null) {
            instance = new ResourceManager();
        }
        return instance;
    }

    /** Image id, read from the PNG named by its id and kept once read; null while it cannot be read. */
    public final Image getImage(final int id) {
        final Integer key = new Integer(id);
        Image image = (Image) this.images.get(key);
        if (image == null) {
            try {
                image = Image.createImage("/" + id + ".png");
            } catch (final IOException e) {
                return null;
            }
            this.images.put(key, image);
        }
        return image;
    }

    public final StringBuffer getText(final int id) {
        return (StringBuffer) this.texts.get(new Integer(id));
    }
}
