package unnamed;

/** The popup box that the cost grid is drawn in; BallStatsPanel.initPanel sizes it. */
public final class Popup {
    public int height;
}
