package app.selectfriend;

import app.friend.SelectFriendFragment;
import app.mvp2.BaseView;

/**
 * Receives the friend list fragment created by SelectFriendPresenter.loadData.
 */
public interface SelectFriendView extends BaseView {
    void attachFragment(SelectFriendFragment fragment);
}
