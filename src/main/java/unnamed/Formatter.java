package unnamed;

import java.util.Vector;

/**
 * Writes numbers into a text's placeholders: start(template).add(value)...finish(placeholder), then
 * buffer holds the text. The template itself is left as it is.
 */
public final class Formatter {
    public final StringBuffer buffer = new StringBuffer();
    private final Vector values = new Vector();
    private StringBuffer template;

    public final Formatter start(final StringBuffer template) {
        this.template = template;
        this.values.removeAllElements();
        return this;
    }

    public final Formatter add(final int value) {
        this.values.addElement(new Integer(value));
        return this;
    }

    /** Each placeholder takes the next value in the order they were added; one past the last stays. */
    public final void finish(final char placeholder) {
        this.buffer.setLength(0);
        int next = 0;
        for (int i = 0; i < this.template.length(); ++i) {
            final char c = this.template.charAt(i);
            if (c == placeholder && next < this.values.size()) {
                this.buffer.append(((Integer) this.values.elementAt(next++)).intValue());
            } else {
                this.buffer.append(c);
            }
        }
    }
}
