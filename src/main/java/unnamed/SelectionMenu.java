/*
 * Keeps menu entries both in order, for cursor movement and selection, and in a table by key, for
 * lookups; callers fill the public entries and entriesByKey collections. The cursor starts at -1
 * and wraps in both directions. A single LookupKey is overwritten with the wanted key before each
 * table lookup.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

public final class SelectionMenu {
    public int textId;
    public int cursor;
    public Vector entries;
    public Hashtable entriesByKey;
    public LookupKey lookupKey;

    public SelectionMenu() {
        this.cursor = -1;
        this.entries = new Vector();
        this.entriesByKey = new Hashtable();
        this.lookupKey = new LookupKey();
    }

    /**
     * Menu title texts are offset by 95 in the shared text table.
     */
    public final StringBuffer getTitle() {
        return ResourceManager.getInstance().getText(95 + this.textId);
    }

    public final int getCount() {
        return this.entries.size();
    }

    public final void setCursor(final int cursor) {
        if (this.cursor != cursor) {
            this.cursor = cursor;
        }
    }

    public final StringBuffer getEntryText(final int index) {
        if (this.entries.size() == 0) {
            return null;
        }
        return ((MenuEntry) this.entries.elementAt(index)).getText();
    }

    /**
     * A lookup finds an entry only if its stored key equals the reused LookupKey; it returns null
     * when none does.
     */
    public final StringBuffer getTextByKey(final int key) {
        this.lookupKey.key = key;
        final MenuEntry menuEntry = (MenuEntry) this.entriesByKey.get(this.lookupKey);
        if (menuEntry == null) {
            return null;
        }
        return menuEntry.getText();
    }

    /**
     * Needs a valid cursor, which is -1 until setCursor or a move sets it, so call one of them on
     * a non-empty menu first; -1 is returned only for an empty menu.
     */
    public final int getSelectedFirst() {
        if (this.entries.size() == 0) {
            return -1;
        }
        return ((MenuEntry) this.entries.elementAt(this.cursor)).first;
    }

    public final int getSelectedSecond() {
        if (this.entries.size() == 0) {
            return -1;
        }
        return ((MenuEntry) this.entries.elementAt(this.cursor)).second;
    }

    public final int getFirstByKey(final int key) {
        this.lookupKey.key = key;
        final MenuEntry menuEntry = (MenuEntry) this.entriesByKey.get(this.lookupKey);
        if (menuEntry == null) {
            return -1;
        }
        return menuEntry.first;
    }

    public final int getSecondByKey(final int key) {
        this.lookupKey.key = key;
        final MenuEntry menuEntry = (MenuEntry) this.entriesByKey.get(this.lookupKey);
        if (menuEntry == null) {
            return -1;
        }
        return menuEntry.second;
    }

    /**
     * From 0, or from the initial -1, wraps to the last entry; does nothing on an empty menu.
     */
    public final void moveUp() {
        if (this.entries.size() > 0) {
            --this.cursor;
            if (this.cursor < 0) {
                this.cursor = this.entries.size() - 1;
            }
        }
    }

    /**
     * From the initial -1 moves to 0, and from the last entry wraps to 0.
     */
    public final void moveDown() {
        if (this.entries.size() > 0) {
            this.cursor = (this.cursor + 1) % this.entries.size();
        }
    }
}
