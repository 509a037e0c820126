/*
 * Mutable wrapper around a single string value.
 */
package app.model;

public class Label {
    public Label(String value) {
        this.value = value;
    }

    public String value;
}
