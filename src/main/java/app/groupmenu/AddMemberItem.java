/*
 * Group menu entry labelled 添加 with the add-group icon; picking it opens InviteMemberActivity for
 * the group id it is given.
 */
package app.groupmenu;

import com.base.chat.feature.group.invitemember.InviteMemberActivity;
import com.l3uq7.d9k33.R;

import app.base.BaseActivity;

/**
 * <p>
 * 添加成员
 *
 *
 */

public class AddMemberItem extends GroupMenuItem {
    public AddMemberItem() {
        super("添加", R.drawable.sel_add_group);
    }

    @Override
    public void onAction(BaseActivity activity, String mGroupId) {
        InviteMemberActivity.start(activity, mGroupId);
    }
}
