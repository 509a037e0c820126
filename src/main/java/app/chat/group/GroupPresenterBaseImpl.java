/*
 * Binds BasePresenter to the GroupDataSourceBase model and GroupFragmentView view pair that
 * GroupJoinPresenter uses.
 */
package app.chat.group;

import app.mvp2.BasePresenter;

public abstract class GroupPresenterBaseImpl extends BasePresenter<GroupDataSourceBase, GroupFragmentView> {

    public GroupPresenterBaseImpl(GroupDataSourceBase model, GroupFragmentView view, boolean includeChild) {
        super(model, view, includeChild);
    }
}
