/*
 * Wraps a single public text string, stored unchanged by the constructor.
 */
package app.friend.model;

public class Tag {

    public String text;

    public Tag(String string) {
        this.text = string;
    }
}
