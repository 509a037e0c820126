/*
 * Implements the friend repository over HTTP. Each friend request turns the user id into a string,
 * queues it through TmdHttpClient with this object as tag, and maps the parsed BaseResp to the
 * caller's onSuccess or onError. The current user is cached in currentUser after the first
 * successful fetch. getNickName reads only that cache, so it returns null until fetchCurrentUser
 * has succeeded once.
 */
package app.friend.presenter;

import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.request.AddFriendReq;
import com.oblaria.httpclient.model.request.CheckAddFriendReq;
import com.oblaria.httpclient.model.request.FriendApplyReq;
import com.oblaria.httpclient.model.request.UserCurrReq;
import com.oblaria.httpclient.model.response.AddFriendResp;
import com.oblaria.httpclient.model.response.FriendApplyResp;
import com.oblaria.httpclient.model.response.UserCurrResp;

import app.http.TmdHttpClient;
import app.http2.BaseResponseCallback;
import app.http2.TypeResolvingParser;
import httpmodel.ApiResponse;

/**
 * 好友相关接口的实现
 */
public class FriendRepositoryImpl extends FriendRepository {

    /**
     * Set only by a successful fetchCurrentUser and never cleared here, so later fetches reuse it
     * without a request.
     */
    public UserCurrResp currentUser;

    @Override
    public void checkAddFriend(int uid, final Callback<Integer> callback) {
        final CheckAddFriendReq request = new CheckAddFriendReq(String.valueOf(uid));
        TmdHttpClient.enqueueGetWithTag(this, request, new TypeResolvingParser<BaseResp<Integer>>() {

            @Override
            public void onFailure(ApiResponse<BaseResp<Integer>> response) {
                super.onFailure(response);
                // Transport or parse failures are reported with the error's message text.
                callback.onError(response.getError().getMessage());
            }

            @Override
            public void onSuccess(ApiResponse<BaseResp<Integer>> apiResponse) {
                BaseResp<Integer> resp = apiResponse.getBody();
                Integer data = resp.getData();
                // Here success means non-null data, not isOk. A body whose data is null is turned
                // into onError carrying the body's message.
                if (data != null) {
                    callback.onSuccess(data);
                } else {
                    callback.onError(resp.getMsg());
                }
            }
        });
    }

    @Override
    public String getNickName() {
        if (currentUser != null) {
            return currentUser.nick;
        } else
            return null;
    }

    @Override
    public void fetchCurrentUser(final Callback<UserCurrResp> callback) {
        // A cached user is delivered synchronously, inside this call, rather than after a network
        // round trip.
        if (currentUser != null) {
            callback.onSuccess(currentUser);
        } else {
            requestCurrentUser(new Callback<UserCurrResp>() {
                @Override
                public void onError(String msg) {
                    super.onError(msg);
                    callback.onError(msg);
                }

                @Override
                public void onSuccess(UserCurrResp res) {
                    // Caching before notifying means the callback can already read getNickName.
                    currentUser = res;
                    callback.onSuccess(currentUser);
                }
            });
        }
    }

    @Override
    public void addFriend(int uid, final Callback<AddFriendResp> callback) {
        final AddFriendReq addReq = new AddFriendReq(String.valueOf(uid));
        TmdHttpClient.enqueuePostWithTag(this, addReq, new TypeResolvingParser<BaseResp<AddFriendResp>>() {

            @Override
            public void onFailure(ApiResponse<BaseResp<AddFriendResp>> response) {
                super.onFailure(response);
                callback.onError(response.getError().getMessage());
            }

            @Override
            public void onSuccess(ApiResponse<BaseResp<AddFriendResp>> res) {
                BaseResp<AddFriendResp> resData = res.getBody();
                AddFriendResp dt = resData.getData();
                // Unlike checkAddFriend, the outcome follows isOk, so onSuccess may receive null
                // data.
                if (resData.isOk()) {
                    callback.onSuccess(dt);
                } else {
                    callback.onError(resData.getMsg());
                }
            }
        });
    }

    @Override
    public void applyFriend(int uid, String remark, final Callback<FriendApplyResp> callback) {
        final FriendApplyReq request = new FriendApplyReq(String.valueOf(uid), remark);
        TmdHttpClient.enqueuePostWithTag(this, request, new TypeResolvingParser<BaseResp<FriendApplyResp>>() {

            @Override
            public void onFailure(ApiResponse<BaseResp<FriendApplyResp>> response) {
                super.onFailure(response);
                callback.onError(response.getError().getMessage());
            }

            @Override
            public void onSuccess(ApiResponse<BaseResp<FriendApplyResp>> apiResponse) {
                BaseResp<FriendApplyResp> resp = apiResponse.getBody();
                FriendApplyResp data = resp.getData();
                // Same rule as addFriend: isOk decides, and the remark travels in the request as
                // given.
                if (resp.isOk()) {
                    callback.onSuccess(data);
                } else {
                    callback.onError(resp.getMsg());
                }
            }
        });
    }

    /**
     * Always goes to the server and ignores the cache; fetchCurrentUser is the cached path.
     */
    public void requestCurrentUser(final Callback<UserCurrResp> callback) {
        new UserCurrReq().post(new BaseResponseCallback<UserCurrResp>() {

            @Override
            public void onStart() {
                super.onStart();
                // Forwards the start event so the caller's onStart fires when the request begins.
                callback.onStart();
            }

            @Override
            public void onFailure(String errorMsg) {
                callback.onError(errorMsg);
            }

            @Override
            public void onSuccess(UserCurrResp res) {
                callback.onSuccess(res);
            }

        });
    }

}
