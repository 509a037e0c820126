/*
 * Holds two public, mutable strings called first and second.
 */
package app.model.pair;

public class StringPair {
    public String first;
    public String second;
    public StringPair(String first, String second){
        this.first = first;
        this.second = second;
    }
}
