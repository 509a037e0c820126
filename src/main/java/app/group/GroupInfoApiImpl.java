/*
 * Implements each GroupInfoApi edit as one tagged POST request. Each method adapts the HTTP
 * layer's response callback to the BaseModel.Callback the presenter passed in, and onFailure
 * becomes onError with the same text. On success, every method except submitAdvise reports null,
 * while submitAdvise forwards the server's string. modifyRemarkName also records the new remark in
 * FriendRemarkCache after a success, and it is the only method that uses SimpleResponseCallback.
 */
package app.group;

import app.http2.BaseResponseCallback;
import app.http2.SimpleResponseCallback;
import app.remark.FriendRemarkCache;

import com.oblaria.httpclient.model.request.AdviseReq;
import com.oblaria.httpclient.model.request.ModifyGroupNickReq;
import com.oblaria.httpclient.model.request.ModifyIntroReq;
import com.oblaria.httpclient.model.request.ModifyNameReq;
import com.oblaria.httpclient.model.request.ModifyNoticeReq;
import com.oblaria.httpclient.model.request.ModifyRemarkNameReq;
import com.oblaria.httpclient.model.request.UpdateNickReq;
import com.oblaria.httpclient.model.request.UpdateSignReq;

public class GroupInfoApiImpl extends GroupInfoApi {

    @Override
    public void submitAdvise(String key, Callback<String> callback) {
        // The advise text is the only request field, and no id is sent.
        AdviseReq request = new AdviseReq(key);
        request.setTag(this).post(new BaseResponseCallback<String>() {
            @Override
            public void onFailure(String desc) {
                callback.onError(desc);
            }

            @Override
            public void onSuccess(String data) {
                // Only this method forwards the server's data, so GroupInfoEditPresenter can show
                // it as a toast before finishing.
                callback.onSuccess(data);
            }
        });
    }

    @Override
    public void modifyRemarkName(String newRemark, String userId, Callback<String> callback) {
        // This request takes the remark first and the user id second. The group requests below
        // take the id first.
        ModifyRemarkNameReq request = new ModifyRemarkNameReq(newRemark, userId);
        request.setTag(this);
        // This method uses SimpleResponseCallback, where every other method here uses
        // BaseResponseCallback.
        request.post(new SimpleResponseCallback<String>() {

            @Override
            public void onFailure(String desc) {
                callback.onError(desc);
            }

            @Override
            public void onSuccess(String data) {
                // The caller is notified before the cache write, so code that runs inside
                // onSuccess still sees the old cached remark. A failure leaves the cache
                // untouched.
                callback.onSuccess(null);
                FriendRemarkCache.putRemark(userId, newRemark);
            }
        });
    }

    @Override
    public void modifyIntro(String intro, String groupId, Callback<String> callback) {
        // The request constructor takes the group id first and then the value, the reverse of this
        // method's parameters.
        ModifyIntroReq req = new ModifyIntroReq(groupId, intro);
        req.setTag(this);
        // The response is typed Void, so there is no payload to forward and success reports null.
        req.post(new BaseResponseCallback<Void>() {
            @Override
            public void onFailure(String desc) {
                callback.onError(desc);
            }

            @Override
            public void onSuccess(Void unused) {
                callback.onSuccess(null);
            }
        });
    }

    @Override
    public void modifyName(String name, String groupId, Callback<String> callback) {
        // The response is typed String, but its content is dropped and the caller only gets null.
        ModifyNameReq req = new ModifyNameReq(groupId, name);
        req.setTag(this);
        req.post(new BaseResponseCallback<String>() {
            @Override
            public void onFailure(String desc) {
                callback.onError(desc);
            }

            @Override
            public void onSuccess(String data) {
                callback.onSuccess(null);
            }
        });
    }

    @Override
    public void modifyGroupNick(String nick, String groupId, Callback<String> callback) {
        // Same id-first order as the other group requests, and the String response is discarded.
        ModifyGroupNickReq req = new ModifyGroupNickReq(groupId, nick);
        req.setTag(this);
        req.post(new BaseResponseCallback<String>() {
            @Override
            public void onFailure(String desc) {
                callback.onError(desc);
            }

            @Override
            public void onSuccess(String data) {
                callback.onSuccess(null);
            }
        });
    }

    @Override
    public void modifyNotice(String notice, String groupId, Callback<String> callback) {
        // Same id-first order as the other group requests. The Void response means success carries
        // no data.
        ModifyNoticeReq req = new ModifyNoticeReq(groupId, notice);
        req.setTag(this);
        req.post(new BaseResponseCallback<Void>() {
            @Override
            public void onFailure(String desc) {
                callback.onError(desc);
            }

            @Override
            public void onSuccess(Void unused) {
                callback.onSuccess(null);
            }
        });
    }

    @Override
    public void updateNick(String nick, Callback<String> callback) {
        // This applies to the current user, so no id is sent.
        UpdateNickReq req = new UpdateNickReq(nick);
        req.setTag(this);
        req.post(new BaseResponseCallback<Void>() {
            @Override
            public void onFailure(String desc) {
                callback.onError(desc);
            }

            @Override
            public void onSuccess(Void aVoid) {
                callback.onSuccess(null);
            }
        });
    }

    @Override
    public void updateSign(String sign, Callback<String> callback) {
        // Like updateNick, no id is sent, and success carries no data.
        UpdateSignReq req = new UpdateSignReq(sign);
        req.setTag(this);
        req.post(new BaseResponseCallback<Void>() {
            @Override
            public void onFailure(String desc) {
                callback.onError(desc);
            }

            @Override
            public void onSuccess(Void aVoid) {
                callback.onSuccess(null);
            }
        });
    }
}
