/*
 * Base list row: compares as equal by default, has no sort key, and must report a view type.
 */
package app.contacts2;

public abstract class ListItem<T extends ListItem> implements Comparable<T> {

    @Override
    public int compareTo(T another) {
        return 0;
    }

    public String getSortKey() {
        return null;
    }

    public abstract int getViewType();
}
