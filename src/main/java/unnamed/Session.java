package unnamed;

/**
 * The player's state, read from session.txt: the view shown, the active skills and items, each
 * item's progress and per-skill costs, and where the ball lies.
 */
public final class Session {
    public int screenMode;
    public int skillMask;
    public int itemMask;
    public int currentItem;
    public int[] progress = new int[7];
    public byte[][] costs = new byte[7][18];
    public byte rank;
    public byte stage;
    public byte cellX;
    public byte cellY;
    public byte unit;
    private int currentSkill;
    private int attempt;

    /** Takes the numbers in the order session.txt lists them. */
    public Session(final int[] data) {
        this.screenMode = data[0];
        this.skillMask = data[1];
        this.itemMask = data[2];
        this.currentItem = data[3];
        this.rank = (byte) data[4];
        this.stage = (byte) data[5];
        this.cellX = (byte) data[6];
        this.cellY = (byte) data[7];
        this.unit = (byte) data[8];
        this.currentSkill = data[9];
        this.attempt = data[10];
        for (int item = 0; item < 7; ++item) {
            final int row = 11 + item * 19;
            this.progress[item] = data[row];
            for (int skill = 0; skill < 18; ++skill) {
                this.costs[item][skill] = (byte) data[row + 1 + skill];
            }
        }
    }

    /** 1-based. */
    public final int getCurrentSkill() {
        return this.currentSkill;
    }

    /** 0-based. */
    public final int getAttempt() {
        return this.attempt;
    }
}
