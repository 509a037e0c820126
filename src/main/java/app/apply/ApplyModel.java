/*
 * Sends the agree-to-friend-request call, tagged with this model, and turns the HTTP result into
 * Callback calls.
 */
package app.apply;

import com.oblaria.httpclient.model.request.DealApplyReq;
import com.oblaria.httpclient.model.response.DealApplyResp;

import app.http2.BaseResponseCallback;
import app.mvp2.BaseModel;

/**
 * Agrees to a friend request.
 */
public class ApplyModel extends BaseModel {

    public void dealApply(String applyId, String remarkName, final Callback callback) {
        // Each outcome calls its own handler first and onComplete after it, so onComplete always
        // comes last.
        new DealApplyReq(applyId, remarkName).setTag(this).post(new BaseResponseCallback<DealApplyResp>() {
            @Override
            public void onSuccess(DealApplyResp data) {
                callback.onSuccess(data);
                callback.onComplete();
            }

            @Override
            public void onFailure(String error) {
                callback.onError(error);
                callback.onComplete();
            }
        });
    }

    /**
     * onComplete follows either onSuccess or onError.
     */
    public static abstract class Callback {
        /**
         * The empty defaults let callers override only onSuccess unless they also need the error
         * or the end.
         */
        public void onError(String error) {
        }

        public void onComplete() {
        }

        public abstract void onSuccess(DealApplyResp data);
    }
}
