/*
 * Decides which call screen to show and puts it behind runtime permissions. The view supplies
 * either an incoming notification or an outgoing call request, and getCallType turns whichever is
 * present into a CallSignalType. requestPermissions builds a PermissionRequester and starts it.
 * Its callback either launches the matching fragment into the binding's container, or on denial
 * ends an incoming call and finishes the activity. The hosting activity must pass its activity and
 * permission results through the two forward methods, because the requester only learns the
 * outcome through them.
 */
package app.call3;

import android.app.Activity;
import android.content.Intent;

import app.audionotify.AudioNotifyFragment;
import app.galvetra.CallSignalType;
import app.galvetra.IntPair;
import app.galvetra.IntPairData;
import app.permission.CallPermissions;
import app.permission.PermissionRequester;
import app.res.ids.CallManager;
import app.videonotify.CallFragment;

import java.util.Arrays;
import java.util.List;

public class CallPresenter extends CallPresenterBase {

    /**
     * Replaced each time createPermissionRequester finds a view. It stays null until then, and
     * while it is null both forward methods do nothing.
     */
    public PermissionRequester permissionRequester;

    public CallPresenter(CallView view) {
        // The call screen passes false for attachChatServer to the base presenter.
        super(new CallModel(), view, false);
    }

    @Override public void detach() {
        super.detach();
    }

    /**
     * The notification takes precedence, and the request is only consulted when the notification
     * is null. A second value of 1 means audio and 2 means video. For example, a notify of (x, 2)
     * gives VIDEO_NTF, while a notify of (x, 3) gives null even if a request exists. The result is
     * also null when no view is attached.
     */
    public final CallSignalType getCallType() {
        CallSignalType type = null;
        if (getView() != null) {
            IntPair notify = getView().getIncomingNotify();
            IntPairData request = getView().getCallRequest();
            if (notify != null) {
                if (notify.getSecond() == 1) {
                    type = CallSignalType.AUDIO_NTF;
                } else if (notify.getSecond() == 2) {
                    type = CallSignalType.VIDEO_NTF;
                }
            } else if (request != null) {
                if (request.getSecond() == 1) {
                    type = CallSignalType.AUDIO_REQ;
                } else if (request.getSecond() == 2) {
                    type = CallSignalType.VIDEO_REQ;
                }
            }
        }
        return type;
    }

    public void requestPermissions() {
        createPermissionRequester();
        if (permissionRequester != null) {
            permissionRequester.request();
        }
    }

    public final void createPermissionRequester() {
        if (getView() != null) {
            permissionRequester = new PermissionRequester(getView().getActivity(), Arrays.asList(CallPermissions.PERMISSIONS), new PermissionRequester.Callback() {
                @Override
                public void onDenied(List<String> permissions) {
                    CallSignalType type = getCallType();
                    // Only incoming notifications are ended through CallManager. Outgoing requests
                    // skip this step and just close the screen below.
                    if (type == CallSignalType.AUDIO_NTF || type == CallSignalType.VIDEO_NTF) {
                        CallManager.getInstance().endCall((byte) 3, "permission denied");
                    }
                    // 不处理拨号，finish掉
                    if (getView() != null) {
                        Activity activity = getView().getActivity();
                        // Skips finish when the activity is already finishing or destroyed.
                        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                            activity.finish();
                        }
                    }
                }

                @Override public void onGranted() {
                    launchCallFragment();
                }
            });
        }
    }

    /**
     * Each of the four types maps to a different fragment class, and all of them go into the same
     * fragmentContainer. A null type shows nothing.
     */
    public final void launchCallFragment() {
        CallSignalType type = getCallType();
        if (getView() != null) {
            if (type == CallSignalType.AUDIO_NTF) {
                AudioNotifyFragment fragment = new AudioNotifyFragment();
                fragment.setContainerId(getView().getCallBinding().fragmentContainer.getId());
                getView().showFragment(fragment);
            } else if (type == CallSignalType.VIDEO_NTF) {
                CallFragment fragment = new CallFragment();
                fragment.setContainerId(getView().getCallBinding().fragmentContainer.getId());
                getView().showFragment(fragment);
            } else if (type == CallSignalType.AUDIO_REQ) {
                app.call.CallFragment fragment = new app.call.CallFragment();
                fragment.setContainerId(getView().getCallBinding().fragmentContainer.getId());
                getView().showFragment(fragment);
            } else if (type == CallSignalType.VIDEO_REQ) {
                app.call2.CallFragment fragment = new app.call2.CallFragment();
                fragment.setContainerId(getView().getCallBinding().fragmentContainer.getId());
                getView().showFragment(fragment);
            }
        }
    }

    /**
     * Hands activity results to the requester. This is ignored until requestPermissions has
     * created one.
     */
    public void forwardActivityResult(int requestCode, int resultCode, Intent data) {
        if (permissionRequester != null) {
            permissionRequester.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void forwardPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissionRequester != null) {
            permissionRequester.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
