package unnamed;

/**
 * A key of SelectionMenu.entriesByKey. Equal to any other LookupKey with the same key, so the menu's
 * one reused instance finds the entry stored under another.
 */
public final class LookupKey {
    public int key;

    public LookupKey() {
    }

    public final boolean equals(final Object other) {
        return other instanceof LookupKey && ((LookupKey) other).key == this.key;
    }

    public final int hashCode() {
        return this.key;
    }
}
