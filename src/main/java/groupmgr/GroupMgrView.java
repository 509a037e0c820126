package groupmgr;

import com.oblaria.httpclient.model.response.ForbiddenUserListResp;
import com.oblaria.httpclient.model.response.GroupInfoResp;

import app.mvp2.BaseView;

/**
 * The group management screen.
 */
public interface GroupMgrView extends BaseView {

    String getGroupId();

    /** Attaches the switches' listeners; called once, before the first load. */
    void bindListeners();

    void showGroupInfo(GroupInfoResp data);

    void showForbiddenUserCount(ForbiddenUserListResp data);
}
