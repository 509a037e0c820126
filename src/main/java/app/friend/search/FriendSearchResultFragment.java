/*
 * Shows friend search results. loadData sends a search with the fixed "1" argument and the
 * keyword, and its callback calls showResult, showEmpty or showError depending on whether the
 * response carries friends. renderResult then fills the RecyclerView with the fd list and passes
 * the keyword on to FriendListAdapter. Tapping a row opens that friend's detail screen, and a
 * blank 12dp header view adds space above the first row.
 */
package app.friend.search;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mvp2.BaseModel;
import app.search2.SearchResultFragment;
import app.common2.DisplayUtils;

import com.base.chat.feature.search.curr.friend.FriendListAdapter;
import com.base.chat.feature.user.detail.UserDetailActivity;
import com.oblaria.httpclient.model.response.MailListResp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chat.app.R;

/**
 * 好友搜索结果 Fragment
 */
public class FriendSearchResultFragment extends SearchResultFragment<MailListResp> {

  @Override
  public void loadData(String keyword) {
    getRequest().search("1", keyword, new BaseModel.Callback<MailListResp>() {
      @Override
      public void onSuccess(MailListResp resp) {
        // A null fd and an empty fd both count as no result, so showResult is reached only when
        // there is at least one friend.
        if (resp.fd != null && !resp.fd.isEmpty()) {
          showResult(resp);
        } else {
          showEmpty();
        }
      }

      @Override
      public void onError(String msg) {
        showError();
      }
    });
  }

  @Override
  public int getContentLayout() {
    return R.layout.tmd_search_friend_result_fragment;
  }

  @Override
  public void renderResult(MailListResp mailListResp, String keyword) {
    RecyclerView rvFriendList = (RecyclerView) findView(R.id.rv_friendList);

    rvFriendList.setLayoutManager(new LinearLayoutManager(rvFriendList.getContext()));
    FriendListAdapter adapter = new FriendListAdapter(mailListResp.fd, keyword);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
        MailListResp.Friend item = (MailListResp.Friend) adapter1.getData().get(position);
        // The uid is turned into a String because UserDetailActivity.start takes the id as text.
        UserDetailActivity.start(getActivity(), String.valueOf(item.uid));
      }
    });
    rvFriendList.setAdapter(adapter);

    // This header is added after setAdapter. The empty 12dp view works as a top margin above the
    // list.
    View mHeader = new View(getContext());
    mHeader.setLayoutParams(new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(12.0F)
    ));
    adapter.addHeaderView(mHeader);
  }

}
