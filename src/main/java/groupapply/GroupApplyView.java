/*
 * Callbacks a group-apply screen implements: it supplies the group id and receives progress,
 * loaded pages with their keyword, or failures.
 */
package groupapply;

import app.mvp2.BaseView;

import com.oblaria.httpclient.model.response.GroupApplyListResp;

import java.util.List;

public interface GroupApplyView extends BaseView {

    String getGroupId();

    void showProgress();
    /**
     * 加载群聊申请列表成功，
     */
    void onApplyListLoaded(int page, List<GroupApplyListResp.GroupApply> applies, GroupApplyListResp response, String keyword);

    /**
     * 加载群聊申请列表失败
     */
    void onApplyListFailed(int page, String message);

}
