/*
 * Binds each group list presenter to a new GroupListModelImpl, passing true to BasePresenter.
 */
package app.grouplist;

import app.mvp2.BasePresenter;

public abstract class GroupListPresenter extends BasePresenter<GroupListModel, GroupListView> {
    public GroupListPresenter(GroupListView view) {
        super(new GroupListModelImpl(), view, true);
    }
}
