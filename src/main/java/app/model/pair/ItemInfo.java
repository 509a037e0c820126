/*
 * Pairs a text label with a checked flag, both public and mutable.
 */
package app.model.pair;

public class ItemInfo{
    public String text;
    public boolean checked;

    public ItemInfo(String text, boolean checked){
        this.text = text;
        this.checked = checked;
    }
}
