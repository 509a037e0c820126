/*
 * Lists recent chats as share targets inside ShareMsgActivity. After the host activity is created
 * it builds the adapter, then posts a chat list request. On success the entry whose bizid equals
 * the current user's id is removed from the list and shown in a favorite header above a
 * recent-list header. Tapping a row or that header converts the entry to a ProfileInfo and hands
 * it to the activity's onTargetSelected.
 */
package app.share.msg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.chat.feature.share.msg.ShareMsgActivity;
import com.base.chat.feature.share.msg.feature.recent.FavoriteListHeader;
import com.base.chat.feature.share.friend.feature.recent.RecentListHeader;
import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.request.ChatListReq;
import com.oblaria.httpclient.model.response.ChatListResp;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.base.BaseBindingActivityFragment;
import app.binding.ShareMsgRecentBinding;
import app.http2.BaseResponseCallback;
import app.http3.HttpSettings;
import app.toast.ToastHelper;
import com.blankj.utilcode.util.CollectionUtils;

import app.click.SafeClickListener;

import session.ProfileInfo;

import java.util.Objects;

public class ShareMsgRecentFragment extends BaseBindingActivityFragment {

    public ShareMsgRecentBinding binding;
    public RecentChatAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ShareMsgRecentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initAdapter must run before loadChatList, since the response callback adds headers and
        // data to adapter; both rely on binding from onCreateView.
        initAdapter();
        loadChatList();
    }

    public final void initAdapter() {
        adapter = new RecentChatAdapter(binding.recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShareMsgActivity activity = getShareActivity();
                if (activity != null) {
                    // ShareMsgRecentFragment.this.adapter names the field, because the listener's
                    // parameter called adapter hides it.
                    activity.onTargetSelected(toShareItem(ShareMsgRecentFragment.this.adapter.getData().get(position)));
                }
            }
        });
    }

    public final ShareMsgActivity getShareActivity() {
        // Returns null when hosted by any other activity, and callers then do nothing on a tap.
        if (getActivity() instanceof ShareMsgActivity) {
            return (ShareMsgActivity) getActivity();
        }
        return null;
    }

    public final ProfileInfo toShareItem(ChatListResp.List item) {
        final String groupId;
        final String userId;
        // chatmode 2 makes bizid a group id. Any other value treats it as a user id.
        if (item.chatmode == 2) {
            groupId = item.bizid;
            userId = null;
        } else {
            groupId = null;
            userId = item.bizid;
        }
        // Exactly one of the group and user ids is non-null.
        return new ProfileInfo(item.avatar, item.name, groupId, userId);
    }

    public final void loadChatList() {
        BaseReq<ChatListResp> req = new ChatListReq();
        req.setTag(this);
        req.post(new BaseResponseCallback<ChatListResp>() {
            @Override
            public void onFailure(String err) {
                ToastHelper.showLong(err);
            }

            @Override
            public void onSuccess(ChatListResp resp) {
                //过滤出自己的
                final ChatListResp.List list = CollectionUtils.find(resp, new CollectionUtils.Predicate<ChatListResp.List>() {
                    @Override
                    public boolean evaluate(ChatListResp.List item) {
                        // The current user id is turned into a string to compare with bizid;
                        // Objects.equals allows a null bizid.
                        return Objects.equals(item.bizid, "" + HttpSettings.getCurrUserId());
                    }
                });
                // When nothing matches, find returns null, so null is what remove and the favorite
                // header receive.
                resp.remove(list);

                FavoriteListHeader header = new FavoriteListHeader(getContext());
                header.setFavoriteEntity(list);
                header.setOnClickListener(new SafeClickListener() {
                    @Override
                    public void onSafeClick(View view) {
                        ShareMsgActivity activity = getShareActivity();
                        if (activity != null) {
                            // Reads the header's own favoriteEntity at click time, not the list
                            // captured above.
                            activity.onTargetSelected(toShareItem(header.favoriteEntity));
                        }
                    }
                });
                adapter.addHeaderView(header);
                adapter.addHeaderView(new RecentListHeader(getContext()));
                // Headers are added first; then the remaining entries become the adapter's data.
                adapter.setNewData(resp);
            }
        });
    }
}
