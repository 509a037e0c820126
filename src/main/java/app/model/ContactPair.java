package app.model;

/**
 * Pairs a contact with an extra label; both fields are public and mutable.
 */
public class ContactPair {

    public ContactPair(ContactInfo info, Label extra) {
        this.info = info;
        this.extra = extra;
    }

    public ContactInfo info;
    public Label extra;
}
