package unnamed;

import TigerWoodsPGATOUR07.EASports.Mobile;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

/** Starts the program as the phone does, with no window, and presses its keys and paints its canvas. */
final class Phone {
    static Mobile start() throws InterruptedException {
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", Mobile.class.getName()});
        final Mobile mobile = Mobile.getInstance();
        // Display.setCurrent takes effect on the emulator's own thread.
        for (int i = 0; i < 200 && Display.getDisplay(mobile).getCurrent() != mobile.canvas; ++i) {
            Thread.sleep(10);
        }
        mobile.canvas.serviceRepaints();
        return mobile;
    }

    static void press(final Mobile mobile, final int keyCode) {
        mobile.screen.keyPressed(keyCode);
        // The repaint that the key asks for runs before the test paints, not beside it.
        mobile.canvas.serviceRepaints();
    }

    static void pressAction(final Mobile mobile, final int gameAction) {
        press(mobile, mobile.canvas.getKeyCode(gameAction));
    }

    static int[] paint(final Mobile mobile) {
        final int width = mobile.canvas.getWidth();
        final int height = mobile.canvas.getHeight();
        final Image image = Image.createImage(width, height);
        mobile.screen.paint(image.getGraphics());
        final int[] pixels = new int[width * height];
        image.getRGB(pixels, 0, width, 0, 0, width, height);
        return pixels;
    }

    /** How many pixels have the colour, 0xRRGGBB. */
    static int count(final int[] pixels, final int color) {
        int count = 0;
        for (int i = 0; i < pixels.length; ++i) {
            if ((pixels[i] & 0xFFFFFF) == color) {
                ++count;
            }
        }
        return count;
    }
}
