/*
 * Binds the group-apply model and view types to the shared presenter base, passing its flag
 * through.
 */
package groupapply;

import app.mvp2.BasePresenter;

/**
 * 群聊申请，基础presenter
 */
public abstract class GroupApplyBasePresenter extends BasePresenter<GroupApplyModel, GroupApplyView> {

    public GroupApplyBasePresenter(GroupApplyModel model, GroupApplyView view, boolean needDelete) {
        super(model, view, needDelete);
    }
}
