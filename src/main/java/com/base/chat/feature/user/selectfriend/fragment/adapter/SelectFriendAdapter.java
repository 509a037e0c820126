/*
 * Multi-type list for picking friends: SECTION rows use a header layout that shows the section
 * title, and CONTACT rows use a friend layout. Every friend row highlights searchText in blue in
 * both its name and its nick line, so setSearchText has to be called before rows are bound. The
 * adapter is its own item click listener and passes only friend rows to onFriendSelected.
 */
package com.base.chat.feature.user.selectfriend.fragment.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.app.R;
import com.oblaria.androidutils.widget.imageview.TmdImageView;
import com.oblaria.httpclient.model.response.MailListResp;

import app.common2.StringUtils;
import app.common2.TextHighlighter;
import app.contacts.ContactItem;
import app.contacts.RowType;

/**
 * Friends under letter headers; a tap on a friend goes to onFriendSelected, empty here.
 */
public class SelectFriendAdapter extends BaseMultiItemQuickAdapter<ContactItem, BaseViewHolder>
        implements BaseQuickAdapter.OnItemClickListener {

    public String searchText;

    public SelectFriendAdapter() {
        // Starts with no data; rows arrive later through the base adapter's data methods.
        super(null);
        // The layout for each row is chosen by the int value of its RowType.
        addItemType(RowType.SECTION.value, R.layout.tmd_create_group_item_section);
        addItemType(RowType.CONTACT.value, R.layout.tmd_search_friend_item);
        setOnItemClickListener(this);
    }

    @Override
    public void convert(BaseViewHolder holder, ContactItem item) {
        if (item.type == RowType.SECTION) {
            holder.setText(com.base.social.R.id.tv_title, StringUtils.toStringOrEmpty(item.section.title));
        } else if (item.friend != null) {
            convertFriend(holder, item.friend);
        }
    }

    /**
     * The name is the remark when there is one, else the nick; the nick then shows below it.
     */
    public final void convertFriend(BaseViewHolder holder, MailListResp.Friend data) {
        TmdImageView ivAvatar = holder.getView(R.id.hiv_avatar);
        TextView tvName = holder.getView(com.base.social.R.id.tv_name);
        TextView tvSubtitle = holder.getView(R.id.tv_subtitle);
        ivAvatar.loadImage(data.avatar);
        // The color is resolved through the application's resources each time a row is bound.
        int color = Utils.getApp().getResources().getColor(com.base.social.R.color.blue_4c94ff);
        // searchText is passed as it stands, null included, to mark matches in the name.
        tvName.setText(TextHighlighter.highlight(color, StringUtils.toStringOrEmpty(data.getName()), searchText));
        tvSubtitle.setText(TextHighlighter.highlight(color,
                TextUtils.isEmpty(data.remarkname) ? "" : "昵称: " + StringUtils.toStringOrEmpty(data.nick), searchText));
        // Visibility is decided from the final text, so an empty subtitle takes up no space.
        tvSubtitle.setVisibility(TextUtils.isEmpty(tvSubtitle.getText()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Only stored; rows already bound keep their old highlight until they are bound again.
     */
    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Section rows and contact rows without a friend do nothing on tap.
        ContactItem item = getData().get(position);
        if (item.type == RowType.CONTACT && item.friend != null) {
            onFriendSelected(item.friend);
        }
    }

    public void onFriendSelected(MailListResp.Friend friend) {
    }
}
