/*
 * Numbers the two list row kinds: 1 for section headers and 2 for contacts.
 */
package contact;

public enum ItemType {
    SECTION(1),
    CONTACT(2);
    public int value;

    ItemType(int value) {
        this.value = value;
    }
}
