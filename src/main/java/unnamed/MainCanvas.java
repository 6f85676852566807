package unnamed;

import TigerWoodsPGATOUR07.EASports.Mobile;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The program's full-screen canvas. It first shows the view menu; a chosen view is drawn by the
 * panel, and FIRE goes back to the menu.
 */
public final class MainCanvas extends Canvas {
    public final Popup popup = new Popup();
    public final SelectionMenu menu = new SelectionMenu();
    /** Set by Mobile once it holds this canvas, since the panel reads the canvas size from there. */
    public BallStatsPanel panel;
    private boolean menuShown = true;
    private boolean useTitleText;
    private Font font;
    private Font greyFont;

    public MainCanvas() {
        this.setFullScreenMode(true);
        // Menu texts stand at 95 + their text id; each entry is keyed by a digit key's code.
        this.menu.textId = 40;
        this.addEntry(KEY_NUM1, 41, 1, 0);
        this.addEntry(KEY_NUM2, 42, 5, 0);
        this.addEntry(KEY_NUM3, 43, 5, 1);
        this.addEntry(KEY_NUM4, 44, 0, 0);
        this.menu.setCursor(0);
    }

    private void addEntry(final int key, final int textId, final int first, final int second) {
        final MenuEntry entry = new MenuEntry(textId, first, second);
        final LookupKey lookupKey = new LookupKey();
        lookupKey.key = key;
        this.menu.entries.addElement(entry);
        this.menu.entriesByKey.put(lookupKey, entry);
    }

    protected final void paint(final Graphics graphics) {
        graphics.setColor(0);
        graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
        if (!this.menuShown) {
            this.panel.paint(Mobile.getInstance(), graphics, this.useTitleText);
            return;
        }
        if (this.font == null || this.greyFont == null) {
            // Like the panel's resources, fonts that fail to load are tried again on the next paint.
            this.font = (Font) ResourceLoader.load(ResourceLoader.FONT, "font.fnt");
            this.greyFont = (Font) ResourceLoader.load(ResourceLoader.FONT, "fontgrey.fnt");
            if (this.font == null || this.greyFont == null) {
                return;
            }
            this.font.setScreenSize(this.getWidth(), this.getHeight());
        }
        int y = 4 + this.font.drawText(graphics, this.menu.getTitle(), 0, 4, 0, 2);
        for (int i = 0; i < this.menu.getCount(); ++i) {
            final Font entryFont = (i == this.menu.cursor) ? this.font : this.greyFont;
            y += entryFont.drawText(graphics, this.menu.getEntryText(i), Metrics.getLeft(), y, 0, 0);
        }
    }

    protected final void keyPressed(final int keyCode) {
        if (!this.menuShown) {
            switch (this.getGameAction(keyCode)) {
                case UP:
                    this.panel.scrollItemsUp();
                    break;
                case DOWN:
                    this.panel.scrollItemsDown();
                    break;
                case LEFT:
                    this.panel.scrollSkillsUp();
                    break;
                case RIGHT:
                    this.panel.scrollSkillsDown();
                    break;
                case FIRE:
                    this.menuShown = true;
                    break;
                default:
                    break;
            }
        } else if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) {
            // A digit takes the entry keyed by it; a digit with no entry does nothing.
            final int first = this.menu.getFirstByKey(keyCode);
            if (first != -1) {
                this.show(first, this.menu.getSecondByKey(keyCode));
            }
        } else {
            final int action = this.getGameAction(keyCode);
            if (action == UP) {
                this.menu.moveUp();
            } else if (action == DOWN) {
                this.menu.moveDown();
            } else if (action == FIRE) {
                this.show(this.menu.getSelectedFirst(), this.menu.getSelectedSecond());
            }
        }
        this.repaint();
    }

    /** Shows the panel in the view mode first; second 1 has the detail box show the stage title. */
    private void show(final int first, final int second) {
        final Mobile mobile = Mobile.getInstance();
        mobile.session.screenMode = first;
        this.useTitleText = second == 1;
        this.menuShown = false;
        if (first != 1 && first != 5) {
            this.panel.initPanel(mobile);
        }
    }
}
