/*
 * Supplies user info for a call screen. getUid asks getCallController for the call request of a
 * CallActivity and returns its first value, or -1 when there is none. fetchUserInfo posts a
 * user-info request for that uid and passes a successful response to the view's showUserInfo;
 * failures and a missing uid are only logged.
 */
package call.userinfo;

import androidx.fragment.app.FragmentActivity;

import app.galvetra.IntPairData;
import app.http2.SimpleResponseCallback;
import app.log.AppLogger;
import com.base.webrtc.webrtc.CallActivity;
import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.request.UserInfoReq;
import com.oblaria.httpclient.model.response.UserInfoResp;

public class CallUserInfoSource extends UserInfoSource {

    @Override
    public int getUid(FragmentActivity activity) {
        IntPairData callRequest = getCallController(activity);
        if (callRequest != null)
            return callRequest.getFirst();
        return -1;
    }

    @Override
    public IntPairData getCallController(FragmentActivity activity) {
        if (activity instanceof CallActivity) {
            CallActivity callActivity = (CallActivity) activity;
            return callActivity.getCallRequest();
        } else {
            return null;
        }
    }

    @Override
    public void fetchUserInfo(int uid, UserInfoView agoraVideoActivity) {
        // -1 is what getUid returns when the activity is not a CallActivity or has no call
        // request, so no request is sent for it.
        if (uid == -1) {
            AppLogger.log("get uid failed!");
            return;
        }
        BaseReq<UserInfoResp> req = new UserInfoReq(String.valueOf(uid));
        req.setTag(this);
        req.post(new SimpleResponseCallback<UserInfoResp>() {
            @Override
            public void onFailure(String error) {
                AppLogger.log("http UserInfoResp error: " + error);
            }

            @Override
            public void onSuccess(UserInfoResp result) {
                agoraVideoActivity.showUserInfo(result);
            }
        });
    }
}
