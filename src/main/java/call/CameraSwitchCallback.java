/*
 * Receives the result of a WebRTC camera switch that CallFragment requested. Success updates the
 * fragment's switch-camera button, and failure shows the error text in a long toast.
 */
package call;

import app.toast.ToastHelper;

import org.webrtc.CameraVideoCapturer;

public class CameraSwitchCallback implements CameraVideoCapturer.CameraSwitchHandler {
    public final CallFragment fragment;

    public CameraSwitchCallback(CallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCameraSwitchDone(boolean b) {
        // WebRTC reports whether the front camera is now active, so the button is selected while
        // the back camera is in use.
        CallFragment.getBinding(fragment).btnSwitchCamera.setSelected(!b);
    }

    @Override
    public void onCameraSwitchError(String s) {
        ToastHelper.showLong(s);
    }
}
