/*
 * Hosts a call. The static starters put either an outgoing request (an IntPairData of uid and call
 * type) or an incoming notify (an IntPair) into the intent. onCreate hands control to a
 * CallPresenter that begins by asking for permissions and later reads those extras back through
 * the CallView getters. The activity forwards activity and permission results to the presenter and
 * detaches it on destroy.
 */
package com.base.webrtc.webrtc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.chat.app.R;

import app.base.BaseBindingActivity;
import app.base.BaseBindingActivityFragment;
import app.binding.CallBinding;
import app.call3.CallPresenter;
import app.call3.CallView;
import app.galvetra.IntPair;
import app.galvetra.IntPairData;

/**
 * The call screen. Started with a call request (calling a user) or an incoming call's notify;
 * once the microphone and camera are allowed it shows the call fragment.
 */
public class CallActivity extends BaseBindingActivity<CallBinding> implements CallView {
    /**
     * The two extras are alternatives: each getter returns null when its key is absent from the
     * intent, so at most one of getCallRequest and getIncomingNotify is set by these starters.
     */
    public static final String EXTRA_REQUEST = "call_request";
    public static final String EXTRA_NOTIFY = "call_notify";

    public CallPresenter presenter;

    /** Calls uid; callType 1 audio, 2 video. */
    public static void startCall(Activity activity, int uid, int callType) {
        IntPairData request = new IntPairData();
        request.first = uid;
        request.second = callType;
        activity.startActivity(new Intent(activity, CallActivity.class).putExtra(EXTRA_REQUEST, request));
    }

    /** Shows the incoming call: notify holds the caller's uid and the call type. */
    public static void startIncoming(Context context, IntPair notify) {
        // NEW_TASK is needed because the caller may be a non-activity Context, and starting an
        // activity from one without that flag throws.
        context.startActivity(new Intent(context, CallActivity.class).putExtra(EXTRA_NOTIFY, notify)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public int getLayoutId() {
        return R.layout.tmd_call_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created here and is not null-checked anywhere else; onActivityResult,
        // onRequestPermissionsResult and onDestroy all call it directly.
        presenter = new CallPresenter(this);
        presenter.requestPermissions();
    }

    @Override
    public IntPair getIncomingNotify() {
        return (IntPair) getIntent().getSerializableExtra(EXTRA_NOTIFY);
    }

    @Override
    public IntPairData getCallRequest() {
        return (IntPairData) getIntent().getSerializableExtra(EXTRA_REQUEST);
    }

    @Override
    public void showFragment(BaseBindingActivityFragment fragment) {
        super.showFragment(fragment);
    }

    @Override
    public CallBinding getCallBinding() {
        return binding;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.forwardActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        presenter.forwardPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }
}
