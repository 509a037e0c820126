/*
 * Base presenter that pairs a GroupInfoApi model with a GroupInfoView.
 */
package app.group;

import app.mvp2.BasePresenter;

public abstract class GroupInfoPresenter extends BasePresenter<GroupInfoApi, GroupInfoView> {
    public GroupInfoPresenter(GroupInfoApi api, GroupInfoView view) {
        super(api, view);
    }
}
