/*
 * Holds a key and a value pair in two public, mutable fields.
 */
package session;

public class Credentials {
    public String key;
    public String value;

    public Credentials(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
