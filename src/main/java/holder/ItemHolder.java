/*
 * Wraps one MessageBase, which the constructor names a recall message.
 */
package holder;

import wxfriend.MessageBase;

public class ItemHolder {
    public MessageBase item;

    public ItemHolder(MessageBase recallMessage) {
        this.item = recallMessage;
    }
}
