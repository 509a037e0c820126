/*
 * Fixes BasePresenter's type parameters to the group-send model and view.
 */
package app.groupsend

import app.mvp2.BasePresenter

internal abstract class GroupSendPresenterBase(model: GroupSendModel, view: GroupSendView) :
        BasePresenter<GroupSendModel, GroupSendView>(model, view, true)
