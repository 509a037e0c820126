/*
 * Binds group members into a list with their avatar and nickname, highlighting the current keyword
 * in the name. Both setFilteredData and resetData work on resp.list in place. They first remove
 * the signed-in user, then drop members whose nickname lacks the keyword. setFilteredData then
 * appends the result to the adapter, while resetData replaces the adapter's data with it.
 */
package com.base.chat.feature.group.transfergroup.fragment.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import app.http3.HttpSettings;
import app.common2.StringUtils;
import app.common2.TextHighlighter;

import com.oblaria.androidutils.widget.imageview.TmdImageView;
import com.oblaria.httpclient.model.response.GroupUserListResp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.base.app.R;

import java.util.ListIterator;

public class TransferGroupAdapter extends BaseQuickAdapter<GroupUserListResp.GroupMember, BaseViewHolder> {

    /**
     * Read by convert on every bind, so it is updated before the data changes that trigger
     * rebinding.
     */
    public String keyword;

    public TransferGroupAdapter() {
        super(R.layout.tmd_transfer_group_item);
    }

    public void setFilteredData(GroupUserListResp resp, String keyword) {
        this.keyword = keyword;
        // removeSelf and filterByKeyword mutate the caller's resp.list, so the response no longer
        // holds the removed members afterwards.
        removeSelf(resp);
        filterByKeyword(keyword, resp);
        addData(resp.list);
    }

    @Override
    public void convert(BaseViewHolder helper, GroupUserListResp.GroupMember item) {
        TmdImageView hiv_avatar = helper.getView(R.id.hiv_avatar);
        TextView tv_name = helper.getView(com.base.social.R.id.tv_name);
        TextView tv_subtitle = helper.getView(R.id.tv_subtitle);
        hiv_avatar.loadAvatar(item.avatar);
        // A null nickname is shown as empty text; the keyword is highlighted in the colour
        // #FF4C94E8.
        tv_name.setText(TextHighlighter.highlight(Color.parseColor("#FF4C94E8"), StringUtils.toStringOrEmpty(item.nick), keyword));
        tv_subtitle.setVisibility(View.GONE);
    }

    /**
     * 根据关键字筛选，保留含有关键字的成员
     */
    public final void filterByKeyword(String keyword, GroupUserListResp resp) {
        ListIterator<GroupUserListResp.GroupMember> it = resp.list.listIterator();
        while (it.hasNext()) {
            GroupUserListResp.GroupMember member = it.next();
            final String name = member.nick;
            // Members with a null nickname are kept, and a null keyword keeps everyone. The match
            // ignores case: with the keyword "Ab", the nickname "cab" is kept and "cb" is removed.
            if (name != null && keyword != null) {
                if (!name.toLowerCase().contains(keyword.toLowerCase())) {
                    it.remove();
                }
            }
        }
    }

    public final void removeSelf(GroupUserListResp resp) {
        int uid;
        try {
            // The id is turned into text and parsed as an int. If parsing fails, uid falls back to
            // 0, so a member whose uid is 0 would be removed instead.
            uid = Integer.parseInt(String.valueOf(HttpSettings.getCurrUserId()));
        } catch (Exception e) {
            uid = 0;
        }
        ListIterator<GroupUserListResp.GroupMember> it = resp.list.listIterator();
        while (it.hasNext()) {
            GroupUserListResp.GroupMember member = it.next();
            if (member.uid == uid) {
                it.remove();
                // Stops at the first match, so only one entry with the current uid is removed.
                break;
            }
        }
    }

    public void resetData(GroupUserListResp resp, String keyword) {
        this.keyword = keyword;
        removeSelf(resp);
        filterByKeyword(keyword, resp);
        // Unlike setFilteredData, which appends, this replaces the adapter's contents with the
        // filtered list.
        setNewData(resp.list);
    }
}
