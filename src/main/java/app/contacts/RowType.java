/*
 * Row kinds, each carrying the int view type that getItemType returns.
 */
package app.contacts;

public enum RowType {
    SECTION(1), CONTACT(2);

    public int value;

    RowType(int value) {
        this.value = value;
    }
}
