package app.contacts2;

/**
 * Items that expose a sort key, an id, a name and an avatar.
 */
public interface IndexedItem {
    public String getSortKey();

    public String getId();

    public String getName();

    public String getAvatar();
}
