/*
 * Drives the call screen from the call's state. start places a call when the activity carries a
 * call request. It loads the other side's info, from the incoming notify when there is one and
 * otherwise from the request. It then registers with CallManager, whose state and duration
 * callbacks select the controls shown. Detaching unregisters before the base detach.
 */
package callmvp;

import com.base.webrtc.webrtc.CallActivity;
import com.oblaria.httpclient.model.request.UserInfoReq;
import com.oblaria.httpclient.model.response.UserInfoResp;

import app.call3.CallModel;
import app.call4.CallRenderers;
import app.galvetra.IntPair;
import app.galvetra.IntPairData;
import app.http2.SimpleResponseCallback;
import app.log.AppLogger;
import app.mvp2.BasePresenter;
import app.res.ids.CallManager;

/**
 * Drives the call screen from the call's state (CallManager): the other side's info, the incoming
 * or connected controls, the duration; the screen closes when the call ends.
 */
public class CallPresenter extends BasePresenter<CallModel, CallFragmentView> implements CallManager.Observer {

    public CallPresenter(CallFragmentView view) {
        super(new CallModel(), view);
    }

    /** Places the call when the screen was opened to call someone, then follows the call. */
    public void start() {
        CallActivity activity = getView().getCallActivity();
        IntPairData request = activity.getCallRequest();
        // A notify is present when the screen was opened for a call coming in.
        IntPair notify = activity.getIncomingNotify();
        if (request != null) {
            CallManager.getInstance().dial(request.getFirst(), request.getSecond());
        }
        // The uid shown is the notify's first value when one exists, otherwise the request's first
        // value.
        loadUserInfo(notify != null ? notify.getFirst() : request.getFirst());
        // Attached after dialing, so state callbacks drive the screen from here on.
        CallManager.getInstance().attach(this);
    }

    public void setRenderers(CallRenderers renderers) {
        CallManager.getInstance().setRenderers(renderers);
    }

    public void loadUserInfo(int uid) {
        UserInfoReq req = new UserInfoReq(String.valueOf(uid));
        // The request is tagged with this presenter.
        req.setTag(this);
        req.post(new SimpleResponseCallback<UserInfoResp>() {
            @Override
            public void onSuccess(UserInfoResp result) {
                if (getView() != null) {
                    getView().showUserInfo(result);
                }
            }

            @Override
            public void onFailure(String error) {
                // A failed lookup is only logged; the screen keeps going without the user info.
                AppLogger.log("http UserInfoResp error: " + error);
            }
        });
    }

    @Override
    public void onCallState(int state) {
        if (getView() == null) {
            return;
        }
        if (state == CallManager.IDLE) {
            getView().closePage();
        } else if (state == CallManager.RINGING) {
            getView().showIncomingControls();
        } else if (state == CallManager.CALLING) {
            getView().showConnectedControls();
        } else if (state == CallManager.CONNECTING) {
            getView().showConnecting();
        } else {
            getView().showConnectedControls();
            getView().updateDuration(0);
        }
    }

    @Override
    public void onCallDuration(long seconds) {
        if (getView() != null) {
            getView().updateDuration(seconds);
        }
    }

    @Override
    public void detach() {
        // Unregisters first, so no state callback arrives while the base detach is running.
        CallManager.getInstance().detach(this);
        super.detach();
    }
}
