package feature.groupinfo.mvp;

import com.base.chat.feature.group.info.fragment.adapter.MemberListAdapter;
import com.oblaria.httpclient.model.response.GroupInfoResp;
import com.oblaria.httpclient.model.response.GroupUserListResp;
import com.oblaria.httpclient.model.vo.GroupRoleEnum;

import app.base.BaseActivity;
import app.mvp2.BaseView;

/**
 * The group info page as GroupInfoPresenter drives it.
 */
public interface GroupInfoView extends BaseView {

    /** Called once, before the first load. */
    void setupViews();

    void bindGroupInfo(GroupInfoResp resp);

    /** The title bar action for the user's role (exit, or dissolve / transfer for the owner). */
    void bindRoleAction(GroupRoleEnum role);

    /** The group owner's row. */
    void showMember(GroupUserListResp.GroupMember member);

    MemberListAdapter getMemberListAdapter();

    BaseActivity getBaseActivity();

    String getGroupId();

    String getChatId();

    String getGroupNo();

    int getGroupNoFlag();
}
