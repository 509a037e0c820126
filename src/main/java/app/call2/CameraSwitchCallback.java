/*
 * Receives the result of a camera switch: marks the switch button selected when the back camera is
 * now active, or shows the error text in a long toast.
 */
package app.call2;

import app.toast.ToastHelper;

import org.webrtc.CameraVideoCapturer;

public class CameraSwitchCallback implements CameraVideoCapturer.CameraSwitchHandler {

    public final CallFragment callFragment;

    public CameraSwitchCallback(CallFragment fragment) {
        callFragment = fragment;
    }

    @Override
    public void onCameraSwitchDone(boolean isFrontCamera) {
        CallFragment.getBinding(callFragment).switchCameraButton.setSelected(!isFrontCamera);
    }

    @Override
    public void onCameraSwitchError(String s) {
        ToastHelper.showLong(s);
    }
}
