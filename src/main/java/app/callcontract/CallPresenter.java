/*
 * Connects the call screen to the shared CallManager: prepare dials when the hosting CallActivity
 * carries a call request, start registers this presenter as an observer, and the two callbacks
 * turn call state and elapsed seconds into view updates.
 */
package app.callcontract;

import android.app.Activity;

import com.base.webrtc.webrtc.CallActivity;

import app.call3.CallModel;
import app.call4.CallRenderers;
import app.galvetra.IntPairData;
import app.mvp2.BasePresenter;
import app.res.ids.CallManager;

/**
 * Drives the video call screen from the call's state (CallManager).
 */
public class CallPresenter extends BasePresenter<CallModel, CallView> implements CallManager.Observer {

    public CallPresenter(CallView view) {
        super(new CallModel(), view);
    }

    /** Places the call when the screen was opened to call someone. */
    public void prepare() {
        Activity activity = getView().getActivity();
        // Any other activity, or a CallActivity without a request, yields null and nothing is
        // dialled.
        IntPairData request = activity instanceof CallActivity ? ((CallActivity) activity).getCallRequest() : null;
        if (request != null) {
            CallManager.getInstance().dial(request.getFirst(), request.getSecond());
        }
    }

    public void setRenderers(CallRenderers renderers) {
        CallManager.getInstance().setRenderers(renderers);
    }

    public void start() {
        CallManager.getInstance().attach(this);
    }

    @Override
    public void onCallState(int state) {
        // Callbacks can arrive after the view is gone; this check keeps them from dereferencing a
        // null view.
        if (getView() == null) {
            return;
        }
        if (state == CallManager.IDLE) {
            getView().closePage();
        } else if (state == CallManager.RINGING) {
            getView().showIncoming();
        } else {
            // Every state other than IDLE or RINGING is shown as an ongoing call.
            getView().showInCall();
        }
    }

    @Override
    public void onCallDuration(long seconds) {
        if (getView() != null) {
            getView().showDuration(seconds);
        }
    }

    @Override
    public void detach() {
        // Unregisters from CallManager before the base detach, so no further state callbacks reach
        // this presenter.
        CallManager.getInstance().detach(this);
        super.detach();
    }
}
