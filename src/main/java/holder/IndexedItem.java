/*
 * Pairs one MessageBase with an int index, both public and mutable.
 */
package holder;

import wxfriend.MessageBase;

public class IndexedItem {
    public MessageBase item;
    public int index;

    public IndexedItem(MessageBase item, int index) {
        this.item = item;
        this.index = index;
    }
}
