/*
 * Renders a group's members as a five-column grid: member cells show an avatar and a nickname, and
 * button cells show an icon and a label. setMembers builds the list from a member response. It
 * caps the members so that, together with the add and remove buttons, the grid holds at most
 * fifteen cells, and then replaces the adapter data. The constructor also installs the grid layout
 * manager and attaches the adapter to the given RecyclerView.
 */
package com.base.chat.feature.group.info.fragment.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblaria.androidutils.widget.imageview.TmdImageView;
import com.oblaria.httpclient.model.response.GroupUserListResp;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.chat.R;

import java.util.ArrayList;
import java.util.List;

import app.common2.StringUtils;
import app.group.model.GroupMemberItem;
import app.groupmenu.AddMemberItem;
import app.groupmenu.RemoveMemberItem;

public class MemberListAdapter extends BaseMultiItemQuickAdapter<GroupMemberItem, BaseViewHolder> {
    public MemberListAdapter(List<GroupMemberItem> list, RecyclerView rv) {
        super(list);

        addItemType(1, R.layout.tmd_member_list_item);
        addItemType(2, R.layout.tmd_member_list_item_btn);

        rv.setLayoutManager(new GridLayoutManager(rv.getContext(), 5, GridLayoutManager.VERTICAL, false));
        rv.setAdapter(this);
    }

    @Override
    public void convert(BaseViewHolder helper, GroupMemberItem item) {
        // View type 1 is a member cell whose item carries member; type 2 is a button cell whose
        // item carries header, with an icon resource and a label.
        switch (helper.getItemViewType()) {
            case 1:
                TmdImageView hiv = helper.getView(R.id.hiv_avatar);
                TextView tv = helper.getView(com.base.social.R.id.tv_name);
                GroupUserListResp.GroupMember m = item.member;

                hiv.loadAvatar(m.avatar);
                tv.setText(StringUtils.toStringOrEmpty(m.nick));
                break;

            case 2:
                ImageView iv = helper.getView(R.id.iv_icon);
                TextView btnText = helper.getView(R.id.tv_btn);

                GroupMemberItem b = item;

                iv.setImageResource(b.header.iconRes);
                btnText.setText(b.header.label);
                break;
        }
    }

    public void setMembers(boolean isOwner, GroupUserListResp userList, boolean onlyOwnerAddMemberEn) {
        List<GroupMemberItem> data = new ArrayList<>();

        List<GroupUserListResp.GroupMember> members = userList.list;
        // Either flag earns the add button, but only isOwner also earns the remove button added
        // below.
        boolean isGroupOwner = isOwner || onlyOwnerAddMemberEn;

        final int MAX_ICON_COUNT = 15;
        final int ADD_BTN_COUNT;

        if (isOwner || onlyOwnerAddMemberEn) {
            ADD_BTN_COUNT = 1;
        } else {
            ADD_BTN_COUNT = 0;
        }
        // Example: an owner with 40 members gets limit 14, then 13 after the remove slot, so 13
        // members plus add and remove fill 15 cells. A non-owner with onlyOwnerAddMemberEn gets 14
        // members plus add. A plain member gets up to 15 members and no buttons.
        int memberLimit = (!isGroupOwner) ? MAX_ICON_COUNT : (MAX_ICON_COUNT - ADD_BTN_COUNT);

        // the owner also gets a remove button, so one member slot less
        List<GroupUserListResp.GroupMember> subList =
                members.subList(0, Math.min(isOwner ? memberLimit - 1 : memberLimit, members.size()));

        for (GroupUserListResp.GroupMember m : subList) {
            GroupMemberItem item = new GroupMemberItem(m);
            data.add(item);
        }

        if (isGroupOwner) {
            data.add(new GroupMemberItem(new AddMemberItem()));
        }

        if (isOwner) {
            data.add(new GroupMemberItem(new RemoveMemberItem()));
        }

        setNewData(data);
    }
}
