/*
 * Contract that the friend flow calls for its server work. Each request method answers through a
 * BaseModel.Callback, while getNickName returns a value directly without a callback.
 */
package app.friend.presenter;

import com.oblaria.httpclient.model.response.AddFriendResp;
import com.oblaria.httpclient.model.response.FriendApplyResp;
import com.oblaria.httpclient.model.response.UserCurrResp;

import app.mvp2.BaseModel;

public abstract class FriendRepository extends BaseModel {

    public abstract void checkAddFriend(int i, final Callback<Integer> callback);

    public abstract void fetchCurrentUser(final Callback<UserCurrResp> callback);

    public abstract void addFriend(int uid, final Callback<AddFriendResp> callback);

    public abstract void applyFriend(int uid, String remark, final Callback<FriendApplyResp> callback);

    public abstract String getNickName();

}
