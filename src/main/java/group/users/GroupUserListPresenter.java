/*
 * Pages through the members of the group named by getView().getGroupId(). Every page goes through
 * load(target), which sends the shared keyword and records the page number only on success. reload
 * also asks for the user's role and sends it without waiting, so the role answer and the first
 * page may arrive in either order. The role decides setHasMore: role 1 or 3 gives true, any other
 * role false.
 */
package group.users;

import com.oblaria.httpclient.model.request.GroupInfoReq;
import com.oblaria.httpclient.model.request.GroupUserListReq;
import com.oblaria.httpclient.model.response.GroupInfoResp;
import com.oblaria.httpclient.model.response.GroupUserListResp;

import app.http2.BaseResponseCallback;
import app.mvp2.BaseModel;
import app.mvp2.BasePresenter;
import app.toast.ToastHelper;

/**
 * Pages through a group's members (GroupUserListReq), optionally filtered by a keyword.
 */
public class GroupUserListPresenter extends BasePresenter<BaseModel, GroupUserListView> {

    /**
     * The last page that loaded successfully; loadNextPage asks for this plus one.
     */
    public int page = 1;
    /**
     * Kept across loads, so refresh and loadNextPage keep the filter that search set.
     */
    public String keyword;

    public GroupUserListPresenter(GroupUserListView view) {
        super(null, view);
    }

    /** Sets the list up, asks for the user's role in the group, then loads the first page. */
    public void reload() {
        getView().showLoading();
        // If this request fails, setHasMore is never called and the view keeps its earlier state.
        new GroupInfoReq("1", getView().getGroupId()).setTag(this).get(new BaseResponseCallback<GroupInfoResp>() {
            @Override
            public void onSuccess(GroupInfoResp resp) {
                if (getView() != null && resp != null && resp.groupuser != null) {
                    int role = resp.groupuser.grouprole;
                    // Role 3 gives true and role 2 gives false.
                    getView().setHasMore(role == 1 || role == 3);
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
        load(1);
    }

    public void refresh() {
        load(1);
    }

    public void loadNextPage() {
        // After page 2 has loaded, this asks for page 3.
        load(page + 1);
    }

    public void search(String keyword) {
        this.keyword = keyword;
        // A new keyword always restarts at page 1.
        load(1);
    }

    public final void load(final int target) {
        new GroupUserListReq(getView().getGroupId(), String.valueOf(target), keyword).setTag(this).get(new BaseResponseCallback<GroupUserListResp>() {
            @Override
            public void onSuccess(GroupUserListResp resp) {
                if (getView() == null || resp == null) {
                    return;
                }
                // The page is recorded only here, so a failed next page is asked for again under
                // the same number.
                page = target;
                // The total is shown only for the first page of a result.
                if (resp.firstPage) {
                    getView().showTotalRow(resp.totalRow);
                }
                getView().showMembers(resp);
            }

            @Override
            public void onFailure(String error) {
                ToastHelper.showShort(error);
                if (getView() != null) {
                    // The code tells the view which load failed: 1 for page 1, including a search
                    // or refresh, and 2 for a later page.
                    getView().showLoadError(error, target == 1 ? 1 : 2);
                }
            }
        });
    }
}
