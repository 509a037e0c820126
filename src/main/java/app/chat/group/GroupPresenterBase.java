/*
 * Binds BasePresenter to the GroupDataSource model and GroupChatView view pair that the screenshot
 * presenter uses.
 */
package app.chat.group;

import app.mvp2.BasePresenter;

public abstract class GroupPresenterBase extends BasePresenter<GroupDataSource, GroupChatView> {
    public GroupPresenterBase(GroupDataSource model, GroupChatView view, boolean includeChild) {
        super(model, view, includeChild);
    }
}
