/*
 * Shows recent chats as share targets inside ShareGroupActivity. Once the activity exists,
 * setupAdapter wires the list and loadChatList posts a ChatListReq tagged with this fragment,
 * replacing the rows on success or showing the error in a toast. Tapping a chat turns it into a
 * LinkInfo and passes it to the host's onCardSelected; in any other host the tap is ignored.
 */
package app.share.recent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.BaseBindingActivityFragment;
import app.binding.ShareGroupRecentBinding;
import app.friend.model.LinkInfo;
import app.http2.BaseResponseCallback;
import app.toast.ToastHelper;

import com.base.chat.feature.share.group.ShareGroupActivity;
import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.request.ChatListReq;
import com.oblaria.httpclient.model.response.ChatListResp;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class RecentListFragment extends BaseBindingActivityFragment {
  public RecentListAdapter adapter;
  public ShareGroupRecentBinding binding;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = ShareGroupRecentBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The adapter has to exist before the request starts, because onSuccess writes straight into
    // it.
    setupAdapter();
    loadChatList();
  }

  public final void setupAdapter() {
    adapter = new RecentListAdapter(binding.recyclerView);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ShareGroupActivity shareActivity = getShareActivity();
        if (shareActivity != null) {
          // Reads from the adapter field, because the listener's adapter parameter hides it.
          ChatListResp.List list = RecentListFragment.this.adapter.getData().get(position);
          shareActivity.onCardSelected(toLinkInfo(list));
        }
      }
    });
  }

  private LinkInfo toLinkInfo(ChatListResp.List item) {
    String cid = null;
    String pid = null;
    // Chatmode 1 puts bizid into the cid slot, and any other mode puts it into pid, leaving the
    // other null. Example: chatmode 2 with bizid "88" gives cid null and pid "88".
    if (item.chatmode == 1) {
      cid = item.bizid;
    } else {
      pid = item.bizid;
    }
    return new LinkInfo(item.avatar, item.name, cid, pid);
  }

  public final void loadChatList() {
    BaseReq<ChatListResp> request = new ChatListReq();
    request.setTag(this);
    request.post(new BaseResponseCallback<ChatListResp>() {
      @Override
      public void onSuccess(ChatListResp data) {
        // The response itself is used as the row list and replaces any previous rows.
        adapter.setNewData(data);
      }

      @Override
      public void onFailure(String errorMsg) {
        ToastHelper.showLong(errorMsg);
      }
    });
  }

  public final ShareGroupActivity getShareActivity() {
    // When the fragment is detached, getActivity gives null, the instanceof test fails, and null
    // is returned.
    if (getActivity() instanceof ShareGroupActivity) {
      return (ShareGroupActivity) getActivity();
    }
    return null;
  }
}
