/*
 * Abstract model contract: look up friendship for a numeric id and report the result
 * asynchronously.
 */
package app.friend.check;

import app.mvp2.BaseModel;

public abstract class FriendCheckTask extends BaseModel {
    public abstract void checkFriend(int loginUid, Callback<Integer> callback);
}
