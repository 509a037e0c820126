/*
 * Binds the base presenter to GroupModel and GroupView.
 */
package group.info;

import app.mvp2.BasePresenter;

public abstract class GroupPresenterBase extends BasePresenter<GroupModel, GroupView> {
    public GroupPresenterBase(GroupModel model, GroupView view) {
        super(model, view);
    }
}
