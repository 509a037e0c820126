/*
 * Search results of friends and groups for sharing. The constructor gives the RecyclerView a
 * linear layout and binds the adapter to it. A row tap is routed by the item's runtime type to
 * onFriendClick or onGroupClick, which do nothing here unless overridden. setData flattens a
 * MailListResp into one list, friends first and then groups, and replaces the data. convert binds
 * the avatar and name of either type into the shared item_share_msg_recent layout.
 */
package com.base.chat.feature.share.friend.feature.result;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.app.R;
import com.oblaria.androidutils.widget.imageview.TmdImageView;
import com.oblaria.httpclient.model.response.MailListResp;

import java.util.ArrayList;
import java.util.List;

import app.common2.StringUtils;

/**
 * The friends, then the groups, that match a search; a tap goes to onFriendClick or onGroupClick.
 */
public class ResultAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public String keyword;

    public ResultAdapter(RecyclerView recyclerView) {
        super(R.layout.item_share_msg_recent);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // The adapter attaches itself to the view, so callers need not call setAdapter.
        bindToRecyclerView(recyclerView);
        setOnItemClickListener((adapter, view, position) -> {
            Object item = getItem(position);
            // A tapped item of any other type is ignored.
            if (item instanceof MailListResp.Friend) {
                onFriendClick((MailListResp.Friend) item);
            } else if (item instanceof MailListResp.Group) {
                onGroupClick((MailListResp.Group) item);
            }
        });
    }

    public void onFriendClick(MailListResp.Friend data) {
    }

    public void onGroupClick(MailListResp.Group data) {
    }

    /**
     * A null resp, or a null friend or group list, adds nothing, so a null resp clears the rows.
     * For example, 2 friends and 1 group give 3 rows, with the group at position 2.
     */
    public void setData(MailListResp resp, String keyword) {
        this.keyword = keyword;
        List<Object> items = new ArrayList<>();
        if (resp != null && resp.fd != null) {
            items.addAll(resp.fd);
        }
        if (resp != null && resp.group != null) {
            items.addAll(resp.group);
        }
        setNewData(items);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        TmdImageView avatar = helper.getView(R.id.tiv_avatar);
        TextView name = helper.getView(com.base.social.R.id.tv_name);
        if (item instanceof MailListResp.Friend) {
            MailListResp.Friend friend = (MailListResp.Friend) item;
            avatar.loadImage(friend.avatar);
            name.setText(StringUtils.toStringOrEmpty(friend.nick));
        } else {
            // Every item that is not a Friend is cast to Group; setData adds only these two types,
            // so data added by any other route must keep to them.
            MailListResp.Group group = (MailListResp.Group) item;
            avatar.loadImage(group.avatar);
            name.setText(StringUtils.toStringOrEmpty(group.name));
        }
    }
}
