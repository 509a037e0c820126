package group.users;

import com.oblaria.httpclient.model.response.GroupUserListResp;

import app.base.BaseActivity;
import app.mvp2.BaseView;

/**
 * The member list of a group, paged.
 */
public interface GroupUserListView extends BaseView {

    /** Sets the list up; called by reload before the first page is asked for. */
    void showLoading();

    String getGroupId();

    BaseActivity getActivity();

    /** The group's whole member count. */
    void showTotalRow(int totalRows);

    /** A page: the first replaces the list, the others append. */
    void showMembers(GroupUserListResp userList);

    /** what: 1 when the first page failed, 2 when a later one did. */
    void showLoadError(String message, int what);

    /** Whether the user may act on members (owner or manager): the long-press menu. */
    void setHasMore(boolean isInProgress);
}
