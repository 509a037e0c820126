/*
 * Binds chat list entries to rows in a share screen, with an avatar image and a name for each row.
 */
package app.share.msg;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblaria.androidutils.widget.imageview.TmdImageView;
import com.oblaria.httpclient.model.response.ChatListResp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.app.R;

import app.common2.StringUtils;

public class RecentChatAdapter extends BaseQuickAdapter<ChatListResp.List, BaseViewHolder> {
    public RecentChatAdapter(RecyclerView recyclerView) {
        super(R.layout.item_share_msg_recent);
        // The constructor sets a vertical linear layout and attaches itself via
        // bindToRecyclerView, so callers need no separate setAdapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        bindToRecyclerView(recyclerView);
    }

    @Override
    public void convert(BaseViewHolder helper, ChatListResp.List item) {
        TmdImageView tivAvatar = helper.getView(R.id.tiv_avatar);
        tivAvatar.loadImage(item.avatar);
        TextView tvName = helper.getView(com.base.social.R.id.tv_name);
        // A null name shows as an empty string.
        tvName.setText(StringUtils.toStringOrEmpty(item.name));
    }
}
