package unnamed;

public final class Metrics {
    /** The left margin of the frame's content, the same as its right margin. */
    public static final int getLeft() {
        return 4;
    }
}
