package app.contacts2;

/**
 * Items that expose a sort key, an id and a name.
 */
public interface IndexedItem {
    public String getSortKey();

    public String getId();

    public String getName();
}
