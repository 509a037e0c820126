/*
 * Sends the delete-friend request, tagged with the model as owner. On either outcome the callback
 * hears the result first and then onFinished, so a caller can put its cleanup in onFinished alone.
 */
package app.friend;

import com.oblaria.httpclient.model.request.DelFriendReq;

import app.http2.BaseResponseCallback;
import app.mvp2.BaseModel;

/**
 * Deletes a friend.
 */
public class FriendModel extends BaseModel {

    public void deleteFriend(int uid, final Callback callback) {
        new DelFriendReq(String.valueOf(uid)).setTag(this).post(new BaseResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                callback.onSuccess(data);
                callback.onFinished();
            }

            @Override
            public void onFailure(String error) {
                callback.onFailed(error);
                callback.onFinished();
            }
        });
    }

    /**
     * onFinished follows onSuccess or onFailed, and also a cancelled confirmation.
     */
    public static abstract class Callback {
        /**
         * No-op defaults, so a caller only has to implement onSuccess.
         */
        public void onFailed(String msg) {
        }

        public void onFinished() {
        }

        public abstract void onSuccess(String data);
    }
}
