/*
 * Wraps one contacts-list row, either a section header, a friend or a group, for a multi-type
 * adapter, which reads the row kind through getItemType.
 */
package app.contacts;

import com.oblaria.httpclient.model.response.MailListResp;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ContactItem implements MultiItemEntity {
    public SectionHeader section;
    public MailListResp.Friend friend;
    public MailListResp.Group group;

    public RowType type;
    public boolean expanded = true;

    public ContactItem(SectionHeader section) {
        type = RowType.SECTION;
        this.section = section;
    }

    public ContactItem(MailListResp.Friend friend) {
        type = RowType.CONTACT;
        this.friend = friend;
    }

    /**
     * A group row also gets CONTACT type, so it shares view type 2 with friend rows.
     */
    public ContactItem(MailListResp.Group group) {
        type = RowType.CONTACT;
        this.group = group;
    }

    @Override
    public int getItemType() {
        return type.value;
    }
}
