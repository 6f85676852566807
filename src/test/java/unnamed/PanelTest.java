package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import TigerWoodsPGATOUR07.EASports.Mobile;

import java.util.Arrays;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class PanelTest {
    @Test
    public void titleBoxDrawsTheStageTitleOrNothing() throws Exception {
        final Mobile mobile = Phone.start();
        Phone.press(mobile, Canvas.KEY_NUM1);
        assertTrue(Phone.count(Phone.paint(mobile), 0xFFFFFF) > 0);
        // Stage 2 has no title.
        mobile.session.stage = 1;
        final int[] pixels = Phone.paint(mobile);
        assertEquals(pixels.length, Phone.count(pixels, 0));
    }

    @Test
    public void detailBoxWritesTheDistanceIntoItsText() throws Exception {
        final Mobile mobile = Phone.start();
        Phone.press(mobile, Canvas.KEY_NUM2);
        Phone.paint(mobile);
        // Five cells of 20 yards from the target.
        assertEquals("Fairway:\n100 yards to the flag", mobile.formatter.buffer.toString());
        mobile.session.unit = 1;
        Phone.paint(mobile);
        assertEquals("Fairway:\n91 yards to the flag", mobile.formatter.buffer.toString());

        Phone.pressAction(mobile, Canvas.FIRE);
        Phone.press(mobile, Canvas.KEY_NUM3);
        mobile.session.stage = 1;
        Phone.paint(mobile);
        // Stage 2 has no title, so its name stands in.
        assertEquals("Hillside", mobile.formatter.buffer.toString());
        mobile.stageTable.stages[1].nameTextId = -1;
        mobile.formatter.buffer.setLength(0);
        final int[] pixels = Phone.paint(mobile);
        assertEquals(pixels.length, Phone.count(pixels, 0));
        assertEquals("", mobile.formatter.buffer.toString());
    }

    @Test
    public void costGridColoursEachCostAgainstItsBase() throws Exception {
        final Mobile mobile = Phone.start();
        Phone.press(mobile, Canvas.KEY_NUM4);
        final int lineHeight = ((Font) ResourceLoader.load(ResourceLoader.FONT, "font.fnt")).lineHeight;
        // Three item rows: two lines each and three more, the 3 px strip and 17.
        assertEquals(lineHeight * 9 + 3 + 17, mobile.screen.popup.height);
        // Skill 4 of the current item, shown since the grid opens on it; its base cost is 5.
        final byte[] costs = mobile.session.costs[mobile.session.currentItem];
        costs[3] = 5;
        final int[] base = Phone.paint(mobile);
        final int[][] costAndColour = {{1, 0xD1D100}, {3, 0xD10000}, {7, 0x0000D1}};
        for (int i = 0; i < costAndColour.length; ++i) {
            costs[3] = (byte) costAndColour[i][0];
            final int colour = costAndColour[i][1];
            assertTrue("cost " + costs[3], Phone.count(Phone.paint(mobile), colour) > Phone.count(base, colour));
        }
    }

    @Test
    public void gridOpensOnTheCurrentSkillAndItemAndScrollsClamped() throws Exception {
        final Mobile mobile = Phone.start();
        Phone.press(mobile, Canvas.KEY_NUM4);
        final int[] opened = Phone.paint(mobile);
        // The current skill, 4, opens second of the columns: two to the left of the first skill.
        assertScrollsBack(mobile, opened, Canvas.LEFT, Canvas.RIGHT, 2);
        // The current item ranks second of four, and at most three rows show: one row up.
        assertScrollsBack(mobile, opened, Canvas.UP, Canvas.DOWN, 1);
        // Scrolled to the end, a further step changes nothing.
        Phone.pressAction(mobile, Canvas.RIGHT);
        Phone.pressAction(mobile, Canvas.RIGHT);
        final int[] last = Phone.paint(mobile);
        Phone.pressAction(mobile, Canvas.RIGHT);
        Phone.pressAction(mobile, Canvas.DOWN);
        assertArrayEquals(last, Phone.paint(mobile));
        Phone.pressAction(mobile, Canvas.LEFT);
        assertFalse(Arrays.equals(last, Phone.paint(mobile)));
    }

    /** From the opened grid, steps back to the start, one more step changing nothing, then forward again. */
    private static void assertScrollsBack(final Mobile mobile, final int[] opened, final int back, final int forward, final int steps) {
        for (int i = 0; i < steps; ++i) {
            Phone.pressAction(mobile, back);
        }
        final int[] first = Phone.paint(mobile);
        assertFalse(Arrays.equals(opened, first));
        Phone.pressAction(mobile, back);
        assertArrayEquals(first, Phone.paint(mobile));
        for (int i = 0; i < steps; ++i) {
            Phone.pressAction(mobile, forward);
        }
        assertArrayEquals(opened, Phone.paint(mobile));
    }

    @Test
    public void standingsRankByCostWithTheCurrentItemAheadOnTies() throws Exception {
        final Mobile mobile = Phone.start();
        Phone.press(mobile, Canvas.KEY_NUM4);
        final BallStatsPanel panel = mobile.screen.panel;
        // Items 4, 2, 3 and 0 sum to -3, -2, 1 and 2 against the base costs.
        assertEquals(4, panel.getItemId(mobile, 1));
        assertEquals(4, panel.getItemId(mobile, 0));
        assertEquals(0, panel.getItemId(mobile, 9));
        assertEquals(1 << 4, panel.getSameCostMask(mobile));
        // Item 2 down to -3 too: of the two, the current item goes ahead.
        mobile.session.costs[2][0] = 3;
        assertEquals(2, panel.getItemId(mobile, 1));
        assertEquals(4, panel.getItemId(mobile, 2));
        assertEquals((1 << 2) | (1 << 4), panel.getSameCostMask(mobile));
        mobile.session.currentItem = 4;
        assertEquals(4, panel.getItemId(mobile, 1));
    }
}
