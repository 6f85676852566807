package TigerWoodsPGATOUR07.EASports;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.BallStatsPanel;
import unnamed.Formatter;
import unnamed.Frame;
import unnamed.MainCanvas;
import unnamed.ResourceLoader;
import unnamed.ResourceManager;
import unnamed.Session;
import unnamed.SkillTable;
import unnamed.StageTable;

/**
 * The MIDlet that the phone starts. It reads the game state and the tables from their data files,
 * then builds and shows the canvas.
 */
public final class Mobile extends MIDlet {
    /** The placeholder in a text that the formatter writes a value in for. */
    public static final char defaultFormat = '%';
    private static Mobile instance;

    public Canvas canvas;
    /** The same object as canvas, under its own type: it holds the popup that the panel sizes. */
    public MainCanvas screen;
    public Session session;
    public StageTable stageTable;
    public SkillTable stageInfo;
    public Frame frame;
    public ResourceManager texts;
    public Formatter formatter;

    public Mobile() {
        instance = this;
    }

    public static final Mobile getInstance() {
        return instance;
    }

    protected final void startApp() {
        // startApp runs again when the phone resumes the MIDlet; the objects are built once.
        if (this.canvas == null) {
            this.texts = ResourceManager.getInstance();
            this.formatter = new Formatter();
            this.session = new Session(ResourceLoader.readNumbers("session.txt"));
            this.stageTable = new StageTable(ResourceLoader.readNumbers("stages.txt"));
            this.stageInfo = new SkillTable(ResourceLoader.readNumbers("skills.txt"));
            this.screen = new MainCanvas();
            this.canvas = this.screen;
            this.frame = new Frame(this.canvas.getWidth());
            // The panel reads the canvas size from Mobile.canvas, so it is made after it is set.
            this.screen.panel = new BallStatsPanel();
        }
        Display.getDisplay(this).setCurrent(this.canvas);
    }

    protected final void pauseApp() {
    }

    protected final void destroyApp(final boolean unconditional) {
    }

    /** Item names stand in the text table from 0x170 on. */
    public final StringBuffer getItemName(final int item) {
        return this.texts.getText(0x170 + item);
    }

    /** The texts 199 to 204, the same the cost grid's title shows for ranks 0 to 5. */
    public final StringBuffer getRankName(final int rank) {
        return this.texts.getText(199 + rank);
    }

    /** Drops the fraction bits of a distance in yards, then converts it to the unit: 0 yards, 1 metres. */
    public final int convertDistance(final int raw, final int fractionBits, final int unit) {
        final int yards = raw >> fractionBits;
        return (unit == 1) ? yards * 9144 / 10000 : yards;
    }
}
