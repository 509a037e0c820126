/*
 * Fixes the generic BasePresenter to a FriendListSource model and a FriendListView view, and
 * passes both straight to the base constructor.
 */
package app.friend.select;

import app.mvp2.BasePresenter;

public abstract class AbstractFriendPresenter extends BasePresenter<FriendListSource, FriendListView> {
  public AbstractFriendPresenter(FriendListSource friendListSource, FriendListView selectFriendActivity) {
    super(friendListSource, selectFriendActivity);
  }
}
