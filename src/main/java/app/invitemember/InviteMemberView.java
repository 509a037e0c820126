package app.invitemember;

import com.base.chat.feature.group.invitemember.fragment.adapter.InviteMemberAdapter;

import app.mvp2.BaseView;

/**
 * The list of friends to invite into a group.
 */
public interface InviteMemberView extends BaseView {

    String getGroupId();

    /** Sets the list up; start calls it before the first load. */
    void initView();

    InviteMemberAdapter getAdapter();
}
