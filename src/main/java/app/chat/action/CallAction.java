package app.chat.action;

import com.base.webrtc.webrtc.CallActivity;

/**
 * The "more" panel's call entry of a one-to-one chat: calls the friend, by voice or video
 * (CallManager.AUDIO / VIDEO), on the call screen.
 */
public class CallAction extends ChatAction {

    public final int uid;
    public final int callType;

    public CallAction(int iconRes, int titleRes, int uid, int callType) {
        super(iconRes, titleRes);
        this.uid = uid;
        this.callType = callType;
    }

    @Override
    public void onClick() {
        CallActivity.startCall(activity, uid, callType);
    }
}
