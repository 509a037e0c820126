/*
 * Holds a text, a label and a boolean flag; the constructor takes text before label.
 */
package holder;

public class LabeledFlag {
    public String label;
    public String text;
    public boolean flag;

    public LabeledFlag(String text, String label, boolean flag) {
        this.flag = flag;
        this.label = label;
        this.text = text;
    }
}
