package unnamed;

/** Each of the 18 skills' base cost and value, read from skills.txt. */
public final class SkillTable {
    private final byte[] baseCosts = new byte[18];
    private final int[] values = new int[18];

    /** Takes a base cost and a value for each skill in turn. */
    public SkillTable(final int[] data) {
        for (int i = 0; i < 18; ++i) {
            this.baseCosts[i] = (byte) data[i * 2];
            this.values[i] = data[i * 2 + 1];
        }
    }

    public final byte getBaseCost(final int skill) {
        return this.baseCosts[skill];
    }

    public final int getSkillValue(final int skill) {
        return this.values[skill];
    }
}
