/*
 * Wraps one MailListResp.Group as a multi-type adapter entry whose view type comes from its
 * GroupItemType field.
 */
package app.chat.grouplist;

import com.oblaria.httpclient.model.response.MailListResp;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GroupListItem implements MultiItemEntity {

    public MailListResp.Group group;

    public GroupItemType type = GroupItemType.GROUP;

    public GroupListItem(MailListResp.Group group) {
        this.group = group;
    }

    @Override
    public int getItemType() {
        // Returns the enum's number, so an item left at the default type reports 2.
        return type.value;
    }
}
