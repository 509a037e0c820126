/*
 * One row for the group-member multi-type list. The member constructor sets itemType 1 and the
 * header constructor sets 2; the field that was not supplied stays null.
 */
package app.group.model;

import com.oblaria.httpclient.model.response.GroupUserListResp;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import app.groupmenu.GroupMenuItem;

/**
 * 群成员多类型 Adapter 复合 Item
 * 持有成员或头部项
 */
public class GroupMemberItem implements MultiItemEntity {

    public GroupUserListResp.GroupMember member;
    public GroupMenuItem header;
    public int itemType;

    public GroupMemberItem(GroupUserListResp.GroupMember member) {
        itemType = 1;
        this.member = member;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public GroupMemberItem(GroupMenuItem header) {
        itemType = 2;
        this.header = header;
    }
}
