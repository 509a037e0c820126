/*
 * Drives a checklist of group-send targets, made of section header rows and group rows, and keeps
 * the current picks in three parallel lists: group ids as strings, group names, and group objects.
 * convert picks bindSection or bindContact by row type, and bindContact draws each checkbox from
 * selectedIds. A tap goes through onItemClick and toggles one group within the maxSelect cap.
 * selectAll adds group rows up to the cap, and clearSelection empties all three lists. After a
 * change the adapter refreshes rows and then calls the empty onSelectionChanged hook, which
 * subclasses override to react.
 */
package com.base.chat.feature.home.groupsend.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.oblaria.androidutils.widget.imageview.TmdImageView;
import com.oblaria.httpclient.model.response.MailListResp;
import com.oblaria.httpclient.model.vo.GroupRoleEnum;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.base.app.R;

import app.utils.TextViewDrawableUtils;
import app.toast.ToastHelper;
import app.common.DrawableUtils;
import app.common2.StringUtils;
import app.contacts.ContactItem;
import app.contacts.RowType;
import app.contacts.SectionHeader;

import java.util.LinkedList;

public class CreateGroupSendAdapter extends BaseMultiItemQuickAdapter<ContactItem, BaseViewHolder>
        implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Holds String.valueOf(group.groupid) for each picked group; it decides checkbox state and is
     * the list counted against maxSelect.
     */
    public LinkedList<String> selectedIds = new LinkedList<>();
    public LinkedList<String> selectedNames = new LinkedList<>();
    public LinkedList<MailListResp.Group> selectedGroups = new LinkedList<>();
    /**
     * Limit checked with >= against selectedIds, so at most this many ids can be picked by taps.
     */
    public int maxSelect = 200;

    public String keyword;

    public CreateGroupSendAdapter() {
        super(null);
        // View types are keyed by RowType values, which matches the switch on item.type in
        // convert; the adapter starts with null data and gets its rows later.
        addItemType(RowType.SECTION.value, R.layout.tmd_create_group_item_section);
        addItemType(RowType.CONTACT.value, R.layout.sen_group_list_item);
        selectedIds.clear();
        selectedNames.clear();
        // The adapter listens to its own row taps, so every tap reaches onItemClick below.
        setOnItemClickListener(this);
    }

    public void clearSelection() {
        selectedIds.clear();
        selectedNames.clear();
        selectedGroups.clear();
        notifyDataSetChanged();
        // The hook receives the live selectedIds list, not a copy.
        onSelectionChanged(selectedIds);
    }

    @Override
    public void convert(BaseViewHolder helper, ContactItem item) {
        switch (item.type) {
            case SECTION:
                bindSection(helper, item.section);
                break;
            case CONTACT:
                bindContact(helper, item.group, item.expanded);
                break;
        }
    }

    public final void bindContact(BaseViewHolder helper, MailListResp.Group group, boolean expanded) {
        TmdImageView headerImageView = ((TmdImageView) helper.getView(R.id.hiv_avatar));
        TextView nameTv = helper.getView(com.base.social.R.id.tv_name);
        TextView memberNumView = helper.getView(R.id.tv_memberNum);
        CheckBox checkBox = helper.getView(R.id.checkBox);
        View divider = helper.getView(com.base.social.R.id.v_divider);

        headerImageView.loadImage(group.avatar);
        nameTv.setText(StringUtils.toStringOrEmpty(group.name));

        int defId = 0;
        GroupRoleEnum role = group.getRole();
        Drawable leftDrawable;
        // Owners and managers get a local role icon and a visible member-count view; every other
        // role hides that view and clears its left drawable.
        if (role == GroupRoleEnum.OWNER) {

            defId = R.drawable.tmd_ic_group_owner;
            leftDrawable = DrawableUtils.getDrawable(defId);
            memberNumView.setVisibility(View.VISIBLE);
        } else if (role == GroupRoleEnum.MGR) {

            defId = R.drawable.tmd_ic_group_mgr;
            leftDrawable = DrawableUtils.getDrawable(defId);
            memberNumView.setVisibility(View.VISIBLE);
        } else {
            leftDrawable = null;
            memberNumView.setVisibility(View.GONE);
        }


        // setCompoundDrawables draws using bounds already set on the drawable, so the bounds are
        // set to its minimum size first.
        if (leftDrawable != null) {
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
        }

        memberNumView.setCompoundDrawables(leftDrawable, null, null, null);

        // The URL-based identity mark is applied after the local role icon, and only when
        // identitymark is non-empty.
        if (role == GroupRoleEnum.OWNER || role == GroupRoleEnum.MGR) {
            if (!TextUtils.isEmpty(group.identitymark)) {

                TextViewDrawableUtils.setDrawableFromUrl(memberNumView, group.identitymark);
            }
        }

        // The checkbox never toggles itself; its state is recomputed from selectedIds on each
        // bind, so a recycled view cannot show a stale check.
        checkBox.setClickable(false);
        checkBox.setChecked(selectedIds.contains(String.valueOf(group.groupid)));
        divider.setVisibility(expanded ? View.GONE : View.VISIBLE);
    }

    public final void bindSection(BaseViewHolder helper, SectionHeader sectionHeader) {
        helper.setText(com.base.social.R.id.tv_title, StringUtils.toStringOrEmpty(sectionHeader.title));
    }

    public void onSelectionChanged(LinkedList<String> selectedIds) {
    }


    /* 全选 */
    public void selectAll() {
        // Does nothing when the row count equals the number of selected ids, e.g. 5 rows and 5 ids
        // selected.
        if (getData() != null && getData().size() != selectedIds.size()) {
            // 到达最大的选择数目的时候清空已添加的联系人
            if (selectedIds.size() >= maxSelect) {
                // Example: with maxSelect 200 and 200 ids already held, all three lists are
                // emptied and refilled from the first row.
                selectedIds.clear();
                selectedNames.clear();
                selectedGroups.clear();
            }
            for (ContactItem item : getData()) {
                MailListResp.Group group = item.group;
                // Section rows carry no group and are skipped.
                if (group != null) {
                    String objId = String.valueOf(group.groupid);
                    if (!selectedIds.contains(objId)) {
                        selectedIds.add(objId);
                    }
                    if (!selectedNames.contains(group.name)) {
                        selectedNames.add(group.name);
                    }

                    boolean addgroup = false;
                    // Groups are matched by groupid, so each group object is stored at most once.
                    for (MailListResp.Group o : selectedGroups) {
                        if (TextUtils.equals(o.groupid, group.groupid)) {
                            addgroup = true;
                            break;
                        }
                    }

                    if (!addgroup) {
                        selectedGroups.add(group);
                    }

                    // 当到达最大的选择数目的时候，结束循环
                    if (selectedIds.size() >= maxSelect) {
                        // Example: with maxSelect 200 the loop stops right after the 200th id is
                        // added, and the toast reports the cap.
                        ToastHelper.showShort("最多选择" + maxSelect + "个");
                        break;
                    }
                }
            }
            // A full refresh, since any number of rows may have changed.
            notifyDataSetChanged();
            onSelectionChanged(selectedIds);
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ContactItem item = (ContactItem) getData().get(position);
        if (item.type == RowType.CONTACT) {
            MailListResp.Group group = item.group;
            String objId = String.valueOf(group.groupid);



            // remove returns true when the group was already picked, which deselects it. Otherwise
            // the cap is checked before adding: with 200 of 200 held, a new tap only shows the
            // toast and changes no list.
            if (!selectedIds.remove(objId)) {
                if (selectedIds.size() >= maxSelect) {
                    ToastHelper.showShort("最多选择" + maxSelect + "个");
                    return;
                }
                selectedIds.add(objId);
            }

            // Names follow the id toggle, so groups sharing a name each keep their own entry.
            if (selectedIds.contains(objId)) {
                selectedNames.add(group.name);
            } else {
                selectedNames.remove(group.name);
            }

            boolean addgroup = false;
            // The remove is followed at once by break, so the loop never continues over the
            // changed list.
            for (MailListResp.Group o : selectedGroups) {
                if (TextUtils.equals(o.groupid, group.groupid)) {
                    addgroup = true;
                    selectedGroups.remove(o);
                    break;
                }
            }

            if (!addgroup) {
                selectedGroups.add(group);
            }

            // Only the tapped row is rebound.
            notifyItemChanged(position);
            onSelectionChanged(selectedIds);
        }
    }
}
