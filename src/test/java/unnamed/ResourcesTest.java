/*
 * Checks resources on the headless phone: with the sprite file renamed away, key 1 paints no
 * white, and once restored the next paint shows white, so a failed load is retried; one newline
 * gives two font lines.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import TigerWoodsPGATOUR07.EASports.Mobile;

import java.io.File;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class ResourcesTest {
    @Test
    public void missingResourceDrawsNothingAndIsTriedAgain() throws Exception {
        final Mobile mobile = Phone.start();
        final File sprite = new File(ResourcesTest.class.getResource("/ball_big.spr").toURI());
        final File hidden = new File(sprite.getPath() + ".hidden");
        assertTrue(sprite.renameTo(hidden));
        try {
            Phone.press(mobile, Canvas.KEY_NUM1);
            assertEquals(0, Phone.count(Phone.paint(mobile), 0xFFFFFF));
        } finally {
            // Restoring in finally keeps a failed assertion from leaving the sprite missing for
            // later tests.
            assertTrue(hidden.renameTo(sprite));
        }
        assertTrue(Phone.count(Phone.paint(mobile), 0xFFFFFF) > 0);
    }

    @Test
    public void twoLineTextTakesTwoLines() throws Exception {
        Phone.start();
        final Font font = (Font) ResourceLoader.load(ResourceLoader.FONT, "font.fnt");
        final StringBuffer text = new StringBuffer("Fairway:\n100 yards");
        assertEquals(2 * font.lineHeight, font.textHeight(text));
        // drawText returns the height it used, which must equal textHeight.
        assertEquals(2 * font.lineHeight, font.drawText(Image.createImage(10, 10).getGraphics(), text, 0, 0, 0, 1));
    }
}
