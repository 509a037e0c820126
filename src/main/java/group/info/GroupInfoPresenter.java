/*
 * Builds a GroupInfoFragment for the view's group id and hands it to the view through
 * sendGroupRequest.
 */
package group.info;

import feature.groupinfo.GroupInfoFragment;

public class GroupInfoPresenter extends GroupPresenterBase {

    public GroupInfoPresenter(GroupView view) {
        super(new GroupModelImpl(), view);
    }

    public void loadGroup() {
        // Does nothing once the view is detached.
        if (getView() != null) {
            GroupInfoFragment fragment = GroupInfoFragment.newInstance(getView().getGroupId());
            getView().sendGroupRequest(fragment);
        }
    }
}
