package app.text.field;

/**
 * The text typed into an input: the primary field sets the value, the other fields the raw value.
 */
public class TextFieldState {
    public String value;
    public String rawValue;

    public static TextFieldState create() {
        return new TextFieldState();
    }

    public void updateValue(String value) {
        this.value = value;
    }

    public void updateRawValue(String rawValue) {
        this.rawValue = rawValue;
    }
}
