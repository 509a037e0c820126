/*
 * Group menu entry labelled 删除 with the delete-group icon; picking it opens RemoveMemberActivity
 * for the group id it is given.
 */
package app.groupmenu;

import com.base.chat.feature.group.removemember.RemoveMemberActivity;
import com.l3uq7.d9k33.R;

import app.base.BaseActivity;

/**
 * <p>
 * 删除成员
 *
 *
 */

public class RemoveMemberItem extends GroupMenuItem {

    public RemoveMemberItem() {
        super("删除", R.drawable.sel_delete_group);
    }

    @Override
    public void onAction(BaseActivity activity, String mGroupId) {
        RemoveMemberActivity.launch(activity, mGroupId);
    }
}
