/*
 * Lists friends who can be invited, each with an avatar, a highlighted name, an optional nickname
 * line and a checkbox, and tracks the chosen friends as uid strings in selectedIds. Tapping a row
 * toggles its uid, selectAll adds rows up to maxSelectCount, and clearSelection empties the set.
 * Each of these redraws the rows and then passes the live selectedIds list, not a copy, to the
 * registered listener. setFriendData stores the search keyword used for highlighting before it
 * replaces the data.
 */
package com.base.chat.feature.group.invitemember.fragment.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.oblaria.androidutils.widget.imageview.TmdImageView;
import com.oblaria.httpclient.model.response.ApplyGroupFdListResp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.chat.R;

import java.util.LinkedList;
import java.util.Locale;

import app.common2.StringUtils;
import app.common2.TextHighlighter;
import app.toast.ToastHelper;

public class InviteMemberAdapter extends BaseQuickAdapter<ApplyGroupFdListResp.Friend, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    public static interface OnSelectionChangeListener {
        void onSelectionChanged(LinkedList<String> selectedIds);
    }

    public LinkedList<String> selectedIds = new LinkedList<>();
    public String keyword;

    public OnSelectionChangeListener listener;
    /**
     * Upper bound on selected uids, checked both on a tap and in selectAll; reaching it shows a
     * toast that names the limit.
     */
    public int maxSelectCount = 200;

    public LinkedList<String> getSelectedIds() {
        return selectedIds;
    }

    public void clearSelection() {
        selectedIds.clear();
        notifyDataSetChanged();

        if (listener != null) {
            listener.onSelectionChanged(selectedIds);
        }
    }

    public void selectAll() {
        if (getData() == null) {
            return;
        }
        // Only the counts are compared: when the selection size equals the row count, which
        // includes every row already being chosen, the method returns without redrawing or
        // notifying.
        if (getData().size() == selectedIds.size()) {
            return;
        }
        for (ApplyGroupFdListResp.Friend f : getData()) {
            if (f == null) {
                continue;
            }
            String fd = String.valueOf(f.uid);

            if (!selectedIds.contains(fd) && selectedIds.size() < maxSelectCount) {
                selectedIds.add(fd);
            }
            // Example: with 250 rows and nothing chosen, the loop adds 200 uids, shows the toast
            // and stops; with exactly 200 rows, the toast also appears once the last uid is added.
            if (selectedIds.size() >= maxSelectCount) {
                ToastHelper.showShort("最多选择" + maxSelectCount + "个");
                break;
            }
        }
        notifyDataSetChanged();
        if (listener != null) {
            listener.onSelectionChanged(selectedIds);
        }
    }

    public void setFriendData(ApplyGroupFdListResp userData, String keyword) {
        this.keyword = keyword;
        setNewData(userData);
    }

    public void setOnSelectionChangeListener(OnSelectionChangeListener l) {
        listener = l;
    }

    public InviteMemberAdapter() {
        super(R.layout.tmd_invite_member_item);
        selectedIds.clear();
        setOnItemClickListener(this);
    }

    @Override
    public void convert(BaseViewHolder helper, ApplyGroupFdListResp.Friend item) {
        TmdImageView hiv = helper.getView(R.id.hiv_avatar);
        TextView tvName = helper.getView(com.base.social.R.id.tv_name);
        TextView tvSubName = helper.getView(R.id.tv_subtitle);
        CheckBox cb = helper.getView(R.id.checkBox);

        hiv.loadAvatar(item.avatar);
        // The title is the remark name when one is set, otherwise the nickname, with the keyword
        // marked in the highlight colour; the subtitle repeats the nickname only when a remark
        // name took the title.
        tvName.setText(TextHighlighter.highlight(
                Color.parseColor("#FF4C94E8"),
                !TextUtils.isEmpty(item.remarkname) ? item.remarkname :
                        StringUtils.toStringOrEmpty(item.nick), keyword));
        tvName.setTag(String.format(Locale.getDefault(), "%s", "zjr4b3mwahr"));
        tvName.setVisibility(TextUtils.isEmpty(tvName.getText()) ? View.GONE : View.VISIBLE);

        tvSubName.setText(TextHighlighter.highlight(
                Color.parseColor("#FF4C94E8"),
                TextUtils.isEmpty(item.remarkname) ? "" : "昵称: " + StringUtils.toStringOrEmpty(item.nick), keyword));
        tvSubName.setVisibility(!TextUtils.isEmpty(tvSubName.getText()) ? View.VISIBLE : View.GONE);

        // The checkbox ignores touches so that only the row click changes the selection; its state
        // is read from selectedIds on every bind.
        cb.setClickable(false);
        cb.setChecked(selectedIds.contains(String.valueOf(item.uid)));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ApplyGroupFdListResp.Friend item = getData().get(position);
        String uid = String.valueOf(item.uid);
        // remove returns true when the uid was already selected, which turns the tap into a
        // deselect; otherwise the uid is added unless the cap is already reached.
        if (!selectedIds.remove(uid)) {
            if (selectedIds.size() >= maxSelectCount) {
                ToastHelper.showShort("最多选择" + maxSelectCount + "个");
                return;
            }
            selectedIds.add(uid);
        }

        notifyItemChanged(position);

        if (listener != null) {
            listener.onSelectionChanged(selectedIds);
        }

    }
}
