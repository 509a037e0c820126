/*
 * Lists recent chats for sharing. The constructor sets a LinearLayoutManager on the given
 * RecyclerView, binds the adapter to it and adds a RecentListHeader, so creating the adapter wires
 * up the whole list. convert fills each row with the chat's avatar and name.
 */
package app.share.recent;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common2.StringUtils;

import com.base.chat.feature.share.friend.feature.recent.RecentListHeader;
import com.oblaria.androidutils.widget.imageview.TmdImageView;
import com.oblaria.httpclient.model.response.ChatListResp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.app.R;

public class RecentListAdapter extends BaseQuickAdapter<ChatListResp.List, BaseViewHolder> {
  public RecentListAdapter(RecyclerView root) {
    super(R.layout.item_share_group_recent);
    root.setLayoutManager(new LinearLayoutManager(root.getContext()));
    bindToRecyclerView(root);
    addHeaderView(new RecentListHeader(root.getContext()));
  }

  @Override
  public void convert(BaseViewHolder helper, ChatListResp.List item) {
    TmdImageView tmdImageView = helper.getView(R.id.tiv_avatar);
    tmdImageView.loadImage(item.avatar);

    // The name view id comes from the com.base.social R class, not the app's R class. The name
    // text goes through toStringOrEmpty.
    TextView tvName = helper.getView(com.base.social.R.id.tv_name);
    tvName.setText(StringUtils.toStringOrEmpty(item.name));
  }
}
