/*
 * Checks the view menu that the MIDlet shows first, driving the canvas with key presses and
 * reading the results from Mobile's fields and painted pixels. Starting shows the canvas, painted
 * in white and grey. UP and DOWN wrap the cursor, and FIRE opens the chosen entry's view. A digit
 * key opens the entry keyed by it, and a digit with no entry changes nothing. An empty menu
 * answers -1 and null.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import TigerWoodsPGATOUR07.EASports.Mobile;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;

import org.junit.Test;

public class MenuTest {
    @Test
    public void startShowsTheCanvasWithTheMenu() throws Exception {
        final Mobile mobile = Phone.start();
        assertSame(mobile.canvas, Display.getDisplay(mobile).getCurrent());
        final int[] pixels = Phone.paint(mobile);
        // The title and the entry under the cursor in font.fnt's white, the others in fontgrey.fnt's grey.
        assertTrue(Phone.count(pixels, 0xFFFFFF) > 0);
        assertTrue(Phone.count(pixels, 0x909090) > 0);
    }

    @Test
    public void cursorWrapsAndFireTakesTheEntry() throws Exception {
        final Mobile mobile = Phone.start();
        final SelectionMenu menu = mobile.screen.menu;
        assertEquals(0, menu.cursor);
        Phone.pressAction(mobile, Canvas.UP);
        // MainCanvas adds four entries, so UP from index 0 wraps to index 3.
        assertEquals(menu.getCount() - 1, menu.cursor);
        Phone.pressAction(mobile, Canvas.DOWN);
        Phone.pressAction(mobile, Canvas.DOWN);
        Phone.pressAction(mobile, Canvas.DOWN);
        // Three DOWN steps go 3, 0, 1, 2, which lands on the entry keyed by KEY_NUM3.
        assertEquals(2, menu.cursor);
        Phone.pressAction(mobile, Canvas.FIRE);
        Phone.paint(mobile);
        // The detail box with the stage title (first 5, second 1).
        assertEquals(5, mobile.session.screenMode);
        assertEquals("Lakeside Morning", mobile.formatter.buffer.toString());
    }

    @Test
    public void digitKeysTakeTheirEntryAndOthersNothing() throws Exception {
        final Mobile mobile = Phone.start();
        final SelectionMenu menu = mobile.screen.menu;
        assertEquals(-1, menu.getFirstByKey(Canvas.KEY_NUM9));
        assertEquals(-1, menu.getSecondByKey(Canvas.KEY_NUM9));
        assertNull(menu.getTextByKey(Canvas.KEY_NUM9));
        final int[] before = Phone.paint(mobile);
        Phone.press(mobile, Canvas.KEY_NUM9);
        // KEY_NUM9 has no entry, so the press only repaints and every pixel stays the same.
        assertArrayEquals(before, Phone.paint(mobile));
        assertEquals(0, mobile.session.screenMode);

        assertEquals("Title", menu.getTextByKey(Canvas.KEY_NUM1).toString());
        Phone.press(mobile, Canvas.KEY_NUM1);
        // The KEY_NUM1 entry has first 1, so show sets screenMode to 1 and skips initPanel.
        assertEquals(1, mobile.session.screenMode);
    }

    @Test
    public void emptyMenuAnswersNullAndMinusOne() {
        final SelectionMenu menu = new SelectionMenu();
        menu.moveUp();
        menu.moveDown();
        // With no entries, moving the cursor either way leaves it at -1.
        assertEquals(-1, menu.cursor);
        assertEquals(-1, menu.getSelectedFirst());
        assertEquals(-1, menu.getSelectedSecond());
        assertNull(menu.getEntryText(0));
    }
}
