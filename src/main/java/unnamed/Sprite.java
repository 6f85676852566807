package unnamed;

import javax.microedition.lcdui.Image;

/** A sprite read by ResourceLoader: its frames in one image. */
public final class Sprite {
    public final Image image;

    public Sprite(final Image image) {
        this.image = image;
    }
}
