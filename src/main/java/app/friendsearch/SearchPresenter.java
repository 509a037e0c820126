/*
 * Drives the user and group search screen. A search resets to page 1, load-more advances the page,
 * and each result page either replaces or extends the adapter list. Tapping a row opens a user's
 * details. The add button, depending on status, chat mode and join mode, opens an existing chat,
 * adds a friend, or joins a group directly or through a verification dialog. setupAdapter must run
 * before results arrive, because the callbacks write to the adapter.
 */
package app.friendsearch;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.friend.presenter.FriendController;
import app.friend.presenter.FriendPresenter;
import app.mvp2.BaseModel;
import app.toast.ToastHelper;

import com.base.chat.feature.search.user.fragment.adapter.SearchUserListAdapter;
import com.base.chat.feature.session.group.GroupSessionActivity;
import com.base.chat.feature.session.p2p.P2PSessionActivity;
import com.base.chat.feature.user.detail.UserDetailActivity;
import com.oblaria.httpclient.model.response.AddFriendResp;
import com.oblaria.httpclient.model.response.FriendApplyResp;
import com.oblaria.httpclient.model.response.UserSearchResp;
import com.chad.library.adapter.base.BaseQuickAdapter;

import dialog.GroupReviewDialog;

import java.util.List;

/**
 * 搜索页面
 */
public class SearchPresenter extends SearchPresenterBase {

	private String keyword;
	private int page;
	private SearchUserListAdapter adapter;
	private GroupReviewDialog joinDialog;
	/**
	 * A separate friend controller; detach releases it together with this presenter.
	 */
	private final FriendController friendPresenter = new FriendController();

	public SearchPresenter(SearchView view) {
		super(new SearchModelImpl(), view);
	}

	/**
	 * 解除数据订阅
	 */
	@Override
	public void detach() {
		super.detach();
		friendPresenter.detach();
	}

	/**
	 * 初始化适配器
	 */
	public void setupAdapter(RecyclerView recyclerView) {
		adapter = new SearchUserListAdapter(recyclerView) {
			@Override
			public void onRowClick(UserSearchResp.ListBean bean) {
				super.onRowClick(bean);
				if (getView() == null) {
					return;
				}
				// Only chatmode 1 rows open the user detail page; tapping any other row does
				// nothing here.
				if (bean.chatmode == 1) {
					UserDetailActivity.start(getView().getActivity(), String.valueOf(bean.id));
				}
			}

			@Override
			public void onAddButtonClick(UserSearchResp.ListBean groupBean, View viewInfo) {
				super.onAddButtonClick(groupBean, viewInfo);
				// Status 1 opens the existing session: a group session for chatmode 2, a
				// one-to-one session otherwise.
				if (groupBean.status == 1) {
					if (groupBean.chatmode == 2) {
						GroupSessionActivity.start(getView().getActivity(), String.valueOf(groupBean.id));
					} else {
						P2PSessionActivity.start(getView().getActivity(), String.valueOf(groupBean.id));
					}
				} else {
					if (groupBean.chatmode == 2) {
						int joinmode = groupBean.joinmode;
						// Join mode 1 collects a verification message through the dialog; any
						// other mode joins at once with empty text.
						if (joinmode == 1) {
							showJoinDialog(String.valueOf(groupBean.id), groupBean.joinmode, groupBean.groupno);
							return;
						}
						requestJoin(joinmode, String.valueOf(groupBean.id), "", groupBean.groupno);
						return;
					}
					// Rows that are not groups fall through to a friend add, which uses the button
					// view to block repeat taps.
					addFriend(groupBean.id, viewInfo);
				}
			}
		};
		adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				// The page is advanced before loading, so the error path in loadUsers can step it
				// back. For example, a failed page 3 returns the counter to 2.
				page++;
				loadUsers();
			}
		}, recyclerView);
	}

	public void search(String query) {
		keyword = query;
		page = 1;
		loadUsers();
	}

	/**
	 * 查询用户联系人信息
	 */
	private void loadUsers() {
		getModel().searchUsers(keyword, page, new BaseModel.Callback<UserSearchResp>() {
			@Override
			public void onSuccess(UserSearchResp data) {
				List<UserSearchResp.ListBean> list = data.list;
				// The first page replaces the list and passes the keyword along; later pages
				// append their rows and skip a null list.
				if (data.firstPage) {
					adapter.setSearchData(list, keyword);
				} else {
					if (list != null) {
						adapter.addData(list);
					}
				}
				// On the last page, load-more is ended so the adapter stops asking; otherwise it
				// is marked complete so the next scroll can request more.
				if (data.lastPage) {
					adapter.loadMoreEnd();
				} else {
					adapter.loadMoreComplete();
				}
			}

			@Override
			public void onError(String errorMsg) {
				super.onError(errorMsg);
				// Past page 1 the page is rolled back and the load-more failure state is set;
				// otherwise the list is cleared.
				if (page > 1) {
					page--;
					adapter.loadMoreFail();
				} else {
					adapter.setNewData(null);
				}
				ToastHelper.showLong(errorMsg);
			}
		});
	}

	private void addFriend(int userId, View view) {
		// The button stays disabled until onComplete re-enables it, so a second tap cannot send a
		// duplicate request.
		view.setEnabled(false);
		if (getView() == null) {
			return;
		}
		friendPresenter.checkCurrentUserAndAdd(userId, new FriendPresenter.FriendCallback() {
			@Override
			public void onAddSuccess(AddFriendResp response) {
				ToastHelper.showLong("好友添加成功");
			}

			@Override
			public void onApplySuccess(FriendApplyResp response) {
				super.onApplySuccess(response);
				// A null apply response means the friend was added outright, so the list is
				// reloaded from page 1 to refresh the entry.
				if (response == null) {
					ToastHelper.showLong("好友添加成功");
					page = 1;
					loadUsers();
				} else {
					ToastHelper.showLong("好友申请成功，等待对方同意");
				}
			}

			@Override
			public void onError(String errorMsg) {
				super.onError(errorMsg);

				ToastHelper.showLong(errorMsg);
			}

			@Override
			public void onComplete() {
				super.onComplete();
				view.setEnabled(true);
			}
		}, getView().getActivity());
	}

	/**
	 * 展示加群申请弹窗
	 */
	public void showJoinDialog(final String groupID, final int joinMode, final String groupno) {
		// The dialog is created once and reused for every group that needs verification.
		if (joinDialog == null && getView() != null) {
			joinDialog = new GroupReviewDialog(getView().getActivity());
		}
		// 每次绑定当前所选的群
		joinDialog.positiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestJoin(joinMode, groupID, joinDialog.inputView.getText().toString(), groupno);
			}
		});
		joinDialog.show();
	}

	/**
	 * 申请加入群
	 */
	private void requestJoin(final int joinMode, final String id, final String verifyStr, String groupno) {
		if (getView() == null) {
			return;
		}
		getModel().requestJoinGroup(joinMode, id, verifyStr, groupno, new BaseModel.Callback<String>() {
			@Override
			public void onSuccess(String result) {

				if (joinDialog != null) {
					joinDialog.dismiss();
				}
				// A result of "1" is reported as an application submitted. Any other result is
				// reported as joined, and the group session opens.
				if (result.equals("1")) {
					ToastHelper.showLong("申请成功");
				} else {
					GroupSessionActivity.start(getView().getActivity(), id);
					ToastHelper.showLong("加入成功");
				}
			}
		});
	}
}
