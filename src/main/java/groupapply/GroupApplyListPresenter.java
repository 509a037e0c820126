package groupapply;

import app.http2.BaseResponseCallback;

import com.oblaria.httpclient.model.response.GroupApplyListResp;

import java.util.List;

/**
 * 群聊申请列表
 */
public class GroupApplyListPresenter extends GroupApplyBasePresenter {

    /**
     * Starts at 1. It holds the last requested page, whether or not that request succeeded.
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
        // Refresh drops the keyword but keeps the current page number.
        loadApplies(null, getView().getGroupId(), page);
    }

    public void loadApplies(final String keyword, final String groupId, final int page) {
        // Stored before the request, so loadNextPage and search build on the latest values.
        this.page = page;
        this.keyword = keyword;
        getModel().fetchApplies(keyword, groupId, this.page, new BaseResponseCallback<GroupApplyListResp>() {

            @Override
            public void onFailure(String errMsg) {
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
        // Pre-increment: from page 1 this requests page 2, and page stays 2 even if the request
        // fails.
        loadApplies(this.keyword, getView().getGroupId(), ++this.page);
    }

    public void search(String keyword) {
        this.keyword = keyword;
        // Searching keeps the current page instead of going back to 1.
        loadApplies(keyword, getView().getGroupId(), this.page);
    }
}
