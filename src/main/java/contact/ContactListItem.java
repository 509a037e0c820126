/*
 * Wraps either a section header or a friend from a mail-list response as one row of a multi-type
 * list. Each row is tagged with an ItemType, whose number getItemType returns.
 */
package contact;

import com.oblaria.httpclient.model.response.MailListResp;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ContactListItem implements MultiItemEntity {

    public ItemType itemType;
    public SectionHeader section;
    public MailListResp.Friend friend;

    /**
     * Only the field for the chosen kind is set; a section row leaves friend null, and a contact
     * row leaves section null.
     */
    public ContactListItem(SectionHeader itemType) {
        this.itemType = ItemType.SECTION;
        section = itemType;
    }

    @Override
    public int getItemType() {
        return itemType.value;
    }

    public ContactListItem(MailListResp.Friend friend) {
        itemType = ItemType.CONTACT;
        this.friend = friend;
    }
}
