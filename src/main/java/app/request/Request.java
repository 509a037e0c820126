package app.request;

import com.oblaria.httpclient.model.request.MailListReq;
import com.oblaria.httpclient.model.response.MailListResp;

import app.http.TmdHttpClient;
import app.http2.BaseResponseCallback;
import app.mvp2.BaseModel;

/**
 * Address-book search of the result pages: every call is tagged with this object, so cancel()
 * drops the answers still on their way.
 */
public class Request {

    /**
     * Type "1" searches friends, "2" groups.
     */
    public void search(String type, String keyword, BaseModel.Callback<MailListResp> callback) {
        query(type, keyword, callback);
    }

    /**
     * A null type searches friends and groups together.
     */
    public void query(String type, String keyword, BaseModel.Callback<MailListResp> callback) {
        callback.onStart();
        new MailListReq(type, keyword).setTag(this).post(new BaseResponseCallback<MailListResp>() {
            @Override
            public void onSuccess(MailListResp data) {
                callback.onSuccess(data);
                callback.onFinish();
            }

            @Override
            public void onFailure(String error) {
                callback.onError(error);
                callback.onFinish();
            }
        });
    }

    public void cancel() {
        TmdHttpClient.cancel(this);
    }
}
