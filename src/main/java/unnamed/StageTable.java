package unnamed;

/**
 * The stages, read from stages.txt. Each stage is a grid of cells, each with a text id (-1 for
 * none), and a target cell that distances are measured to.
 */
public final class StageTable {
    public Stage[] stages;

    /** Takes the stage count, then for each stage the numbers that stages.txt describes. */
    public StageTable(final int[] data) {
        this.stages = new Stage[data[0]];
        int p = 1;
        for (int i = 0; i < this.stages.length; ++i) {
            final Stage stage = new Stage();
            stage.titleTextId = (short) data[p++];
            stage.nameTextId = (short) data[p++];
            stage.labelTextId = (short) data[p++];
            stage.total = data[p++];
            stage.width = data[p++];
            stage.length = data[p++];
            stage.targetX = data[p++];
            stage.targetY = data[p++];
            stage.cellSize = data[p++];
            stage.cells = new short[stage.width * stage.length];
            for (int j = 0; j < stage.cells.length; ++j) {
                stage.cells[j] = (short) data[p++];
            }
            this.stages[i] = stage;
        }
    }

    public final short getTextIdAt(final int stage, final int x, final int y) {
        return this.stages[stage].cells[y * this.stages[stage].width + x];
    }

    /** The straight-line distance in yards from the cell to the target, with 4 fraction bits. */
    public final int getRawDistance(final int stage, final int x, final int y) {
        final Stage s = this.stages[stage];
        final int dx = (x - s.targetX) * s.cellSize;
        final int dy = (y - s.targetY) * s.cellSize;
        return (int) (Math.sqrt(dx * dx + dy * dy) * 16);
    }

    /** The cells from the cell to the target, a step going to any of the eight neighbours. */
    public final int getRemaining(final int x, final int y, final int stage) {
        final int dx = Math.abs(x - this.stages[stage].targetX);
        final int dy = Math.abs(y - this.stages[stage].targetY);
        return (dx > dy) ? dx : dy;
    }

    /** The stage's length in cells: its number of rows. */
    public final int getLength(final int stage) {
        return this.stages[stage].length;
    }

    public static final class Stage {
        public short titleTextId;
        public short nameTextId;
        public short labelTextId;
        public int total;
        public int width;
        public int length;
        public int targetX;
        public int targetY;
        /** The yards a cell spans. */
        public int cellSize;
        public short[] cells;
    }
}
