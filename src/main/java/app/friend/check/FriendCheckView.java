/*
 * View contract that receives whether the checked user is a friend, as a boolean.
 */
package app.friend.check;

import app.mvp2.BaseView;

public interface FriendCheckView extends BaseView {
    void showFriendFlag(boolean flag);
}
