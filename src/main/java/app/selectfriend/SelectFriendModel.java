package app.selectfriend;

import app.mvp2.BaseModel;

/**
 * Holds no state of its own; the friend list fragment loads the friends.
 */
public class SelectFriendModel extends BaseModel {
}
