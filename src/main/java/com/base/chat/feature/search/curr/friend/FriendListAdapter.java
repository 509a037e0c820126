/*
 * Binds friend rows on the search results page, with convert handing each item to the static
 * bindFriend. bindFriend loads the avatar and picks a display name and an optional nickname
 * subtitle from the remark and nick. It highlights the search keyword in both with a fixed blue.
 * Being static, bindFriend needs no adapter instance and works on any holder whose layout has the
 * avatar, name and subtitle views.
 */
package com.base.chat.feature.search.curr.friend;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.oblaria.androidutils.widget.imageview.TmdImageView;
import com.oblaria.httpclient.model.response.MailListResp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.app.R;

import java.util.List;

import app.common2.TextHighlighter;

/**
 * 搜索页-好友列表适配器
 */
public class FriendListAdapter extends BaseQuickAdapter<MailListResp.Friend, BaseViewHolder> {
    /**
     * A mutable static read only when the adapter is constructed, so reassigning it affects only
     * adapters created afterwards.
     */
    public static int itemLayoutId = R.layout.tmd_search_friend_item;
    /**
     * Fixed for the adapter's lifetime; highlighting a different keyword needs a new adapter.
     */
    public final String keyword;

    public FriendListAdapter(List<MailListResp.Friend> data, String keyword) {
        super(itemLayoutId, data);
        this.keyword = keyword;
    }

    @Override
    public void convert(BaseViewHolder helper, final MailListResp.Friend friend) {
        bindFriend(helper, friend, keyword);
    }

    public static void bindFriend(BaseViewHolder holder, MailListResp.Friend friend, String keyword) {
        // A null keyword is swapped for an empty string so TextHighlighter never receives null.
        if (keyword == null) keyword = "";

        TmdImageView avatarView = (TmdImageView) holder.getView(R.id.hiv_avatar);
        TextView tvName = (TextView) holder.getView(com.base.social.R.id.tv_name);
        TextView tvSubTitle = (TextView) holder.getView(R.id.tv_subtitle);

        // set avatar
        avatarView.loadImage(friend.avatar);

        // set name + subtitle (remarkname first, nick as subtitle)
        String name = null;
        String subTitle = null;

        // The remark is used as the name only when a nick also exists, and the nick then moves to
        // the subtitle. A remark without a nick is used as the name alone, with no subtitle.
        if (!TextUtils.isEmpty(friend.remarkname) && !TextUtils.isEmpty(friend.nick)) {
            name = friend.remarkname;
            subTitle = friend.nick;
        } else if (!TextUtils.isEmpty(friend.nick)) {
            name = friend.nick;
        } else if (!TextUtils.isEmpty(friend.remarkname)) {
            name = friend.remarkname;
        }

        // ARGB hex with full alpha, parsed again on every bind.
        int highlightColor = Color.parseColor("#FF4C94FF");

        tvName.setText(
                (name != null) ? TextHighlighter.highlight(highlightColor, name, keyword) : ""
        );

        // The literal prefix is part of the highlighted text, so the keyword is matched against it
        // too. For example, remark "Tom" and nick "Tommy" give name "Tom" and subtitle "昵称:
        // Tommy".
        tvSubTitle.setText(
                (subTitle != null) ? TextHighlighter.highlight(highlightColor, "昵称: " + subTitle, keyword) : ""
        );

        // Visibility follows the final text: with neither remark nor nick, both views are GONE,
        // and the subtitle shows only when both fields are non-empty.
        tvName.setVisibility(TextUtils.isEmpty(tvName.getText()) ? View.GONE : View.VISIBLE);
        tvSubTitle.setVisibility(TextUtils.isEmpty(tvSubTitle.getText()) ? View.GONE : View.VISIBLE);
    }
}
