/*
 * Ties the friend-check model and view types to the shared presenter base so subclasses receive
 * both through the constructor.
 */
package app.friend.check;

import app.mvp2.BasePresenter;

public abstract class FriendCheckPresenter extends BasePresenter<FriendCheckTask, FriendCheckView> {

    public FriendCheckPresenter(FriendCheckTask model, FriendCheckView view) {
        super(model, view);
    }
}
