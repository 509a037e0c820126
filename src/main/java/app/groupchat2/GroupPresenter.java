package app.groupchat2;

import app.mvp2.BasePresenter;

public abstract class GroupPresenter extends BasePresenter<GroupModel, GroupView> {
    /**
     * The model, the view and the event flag go straight to BasePresenter.
     */
    public GroupPresenter(GroupModel model, GroupView view, boolean eventsEnabled) {
        super(model, view, eventsEnabled);
    }
}
