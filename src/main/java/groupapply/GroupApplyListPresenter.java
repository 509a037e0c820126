package groupapply;

import app.http2.BaseResponseCallback;

import com.oblaria.httpclient.model.response.GroupApplyListResp;

import java.util.List;

/**
 * 群聊申请列表
 */
public class GroupApplyListPresenter extends GroupApplyBasePresenter {

    /**
     * Starts at 1. It holds the last requested page; a failed request restores the page held before it.
     */
    public int page;
    public String keyword;

    public GroupApplyListPresenter(GroupApplyView view) {
        super(new GroupApplyModelImpl(), view, false);
        page = 1;
        keyword = null;
    }

    @Override
    public void detach() {
        super.detach();
    }

    public void refresh() {
        getView().showProgress();
        // Refresh drops the keyword and goes back to page 1.
        loadApplies(null, getView().getGroupId(), 1);
    }

    public void loadApplies(final String keyword, final String groupId, final int page) {
        // Stored before the request, so loadNextPage and search build on the latest values.
        final int previousPage = this.page;
        this.page = page;
        this.keyword = keyword;
        getModel().fetchApplies(keyword, groupId, this.page, new BaseResponseCallback<GroupApplyListResp>() {

            @Override
            public void onFailure(String errMsg) {
                if (GroupApplyListPresenter.this.page == page) {
                    GroupApplyListPresenter.this.page = previousPage;
                }
                // The view may be gone by the time the response arrives.
                if (getView() != null) {
                    getView().onApplyListFailed(page, errMsg);
                }
            }

            @Override
            public void onSuccess(GroupApplyListResp data) {
                List<GroupApplyListResp.GroupApply> applies = data.list;
                if (getView() != null) {
                    getView().onApplyListLoaded(page, applies, data, keyword);
                }

            }
        });
    }

    public void loadNextPage() {
        // From page 1 this requests page 2; page returns to 1 if the request fails.
        loadApplies(this.keyword, getView().getGroupId(), this.page + 1);
    }

    public void search(String keyword) {
        this.keyword = keyword;
        // Searching starts again from page 1.
        loadApplies(keyword, getView().getGroupId(), 1);
    }
}
