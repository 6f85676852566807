package unnamed;

/**
 * One entry of a SelectionMenu: its text and the two values the menu hands back when it is chosen.
 */
public final class MenuEntry {
    public int textId;
    public int first;
    public int second;

    public MenuEntry(final int textId, final int first, final int second) {
        this.textId = textId;
        this.first = first;
        this.second = second;
    }

    public final StringBuffer getText() {
        // Menu texts share the 95 text id offset used for stage texts, as SelectionMenu.getTitle does.
        return ResourceManager.getInstance().getText(95 + this.textId);
    }
}
