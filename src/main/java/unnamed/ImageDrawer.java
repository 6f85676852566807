package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageDrawer {
    /** Draws the image with its top-left corner at x, y. */
    public static final void draw(final Image image, final Graphics graphics, final int x, final int y) {
        graphics.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
    }
}
