/*
 * Shows a call screen whose state CallPresenter drives through the CallFragmentView callbacks.
 * showUserInfo fills in the peer, showIncomingControls, showConnecting and showConnectedControls
 * swap the button groups, and updateDuration updates the timer. The binding and presenter are
 * created in onCreateView, the presenter is started and given the two renderers in
 * onActivityCreated, and it is detached in onDestroyView. Button taps go straight to the
 * CallManager singleton rather than through the presenter.
 */
package call;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.BaseBindingActivityFragment;
import com.blankj.utilcode.util.BarUtils;
import app.res.ids.CallManager;
import app.galvetra.VideoRendererPair;

import callmvp.CallFragmentView;
import callmvp.CallPresenter;

import com.base.webrtc.webrtc.CallActivity;
import com.oblaria.httpclient.model.response.UserInfoResp;

import databinding.FragmentCallBinding;

import app.time.TimeFormatter;

public class CallFragment extends BaseBindingActivityFragment implements CallFragmentView {

    /**
     * Set in onCreateView, and reached from CameraSwitchCallback through getBinding.
     */
    public FragmentCallBinding binding;
    public CallPresenter presenter;

    public static FragmentCallBinding getBinding(CallFragment fragment) {
        return fragment.binding;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCallBinding.inflate(inflater, container, false);
        // The presenter gets this fragment as its view before start() is called in
        // onActivityCreated.
        presenter = new CallPresenter(this);

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.start();
        // Pushes the avatar and the primary renderer down by the status bar height so they sit
        // below it.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.ivAvatar);
        BarUtils.addMarginTopEqualStatusBarHeight(binding.primaryRenderer);
        VideoRendererPair videoRendererPair = new VideoRendererPair(binding.primaryRenderer, binding.secondaryRenderer);
        // The presenter is started first and receives the renderer pair only afterwards, primary
        // before secondary.
        presenter.setRenderers(videoRendererPair);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching after the view is gone keeps later presenter callbacks away from this
        // fragment.
        presenter.detach();
    }

    @Override
    public void closePage() {
        // getActivity() is null once the fragment is detached, so the check avoids calling finish
        // on null.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }


    @Override
    public void showUserInfo(UserInfoResp userInfoResp) {
        binding.ivAvatar.loadAvatar(userInfoResp.avatar);
        String remarkname = userInfoResp.remarkname;
        // The nick is the fallback when the remark name is null or empty, so a set remark always
        // wins.
        if(TextUtils.isEmpty(remarkname)) {
            remarkname = String.valueOf(userInfoResp.nick);
        }
        binding.tvName.setText(remarkname);

    }

    @Override
    public void showConnecting() {
        // The reject button is hidden while the call is connecting and shown again by
        // showIncomingControls.
        binding.btnReject.setVisibility(View.GONE);
        binding.tvStatus.setText("接通中...");

    }

    @Override
    public void showIncomingControls() {
        binding.connectedControls.setVisibility(View.GONE);
        binding.incomingControls.setVisibility(View.VISIBLE);
        binding.btnReject.setVisibility(View.VISIBLE);
        // Listeners are set on each call, and each replaces the one set before.
        binding.btnReject.setOnClickListener(this::onRejectClick);
        binding.btnAccept.setOnClickListener(this::onAcceptClick);

    }

    @Override
    public void showConnectedControls() {
        binding.incomingControls.setVisibility(View.GONE);
        binding.connectedControls.setVisibility(View.VISIBLE);
        // Tapping anywhere on the root shows or hides the connected controls.
        binding.getRoot().setOnClickListener(this::onToggleLocalPreview);
        binding.btnHangUp.setOnClickListener(this::onHangUpClick);
        binding.btnSwitchCamera.setOnClickListener(this::onSwitchCameraClick);
        // Tapping the primary renderer flips the mute state through onToggleMuteClick.
        binding.primaryRenderer.setOnClickListener(this::onToggleMuteClick);
    }


    private void onToggleLocalPreview(View v) {
        // Alternates between VISIBLE and INVISIBLE, so the hidden controls still keep their layout
        // space.
        binding.connectedControls.setVisibility(binding.connectedControls.getVisibility() == View.VISIBLE ?  View.INVISIBLE : View.VISIBLE);
    }


    @Override
    public void updateDuration(long totalSeconds) {
        binding.tvDuration.setText(TimeFormatter.formatDuration(totalSeconds));
    }

    @Override
    public CallActivity getCallActivity() {
        // The cast requires the host to be a CallActivity, and the result is null when the
        // fragment is detached.
        return (CallActivity) getActivity();
    }

    public void onHangUpClick(View view) {
        CallManager.getInstance().hangUp();
    }

    private void onSwitchCameraClick(View view) {
        // A new callback is made for each tap, and it reports the result back onto this fragment's
        // switch button.
        CallManager.getInstance().switchCamera(new CameraSwitchCallback(this));
    }

    public void onToggleMuteClick(View view) {
        if(CallManager.getInstance().isMuted()) {
            CallManager.getInstance().setMuted(false);
        }else {
            CallManager.getInstance().setMuted(true);
        }
    }

    public void onRejectClick(View view) {
        // Reject and accept differ only in the code passed to respond: 1 here and 2 in
        // onAcceptClick.
        CallManager.getInstance().respond((byte)1, null);
    }

    public void onAcceptClick(View view) {
        CallManager.getInstance().respond((byte)2, null);
    }
}
