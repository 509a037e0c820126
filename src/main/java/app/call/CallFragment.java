/*
 * Shows a call screen with two layouts, incoming and in-call, which a CallPresenter switches
 * through the UserInfoView callbacks. The presenter is created with the binding, gets the local
 * and remote video views once the activity exists, and is detached when the view is destroyed.
 * Button clicks go straight to the CallManager singleton to answer, hang up, mute and change the
 * audio route.
 */
package app.call;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.BaseBindingActivityFragment;
import app.call4.AudioRoute;
import app.galvetra.VideoRendererPair;
import com.blankj.utilcode.util.BarUtils;
import app.databinding.CallFragmentBinding;
import app.res.ids.CallManager;
import app.time.TimeFormatter;
import call.userinfo.CallPresenter;
import call.userinfo.UserInfoView;

import com.oblaria.httpclient.model.response.UserInfoResp;

public class CallFragment extends BaseBindingActivityFragment implements UserInfoView {

    public CallFragmentBinding binding;
    public CallPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CallFragmentBinding.inflate(inflater, container, false);
        presenter = new CallPresenter(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Pushes the avatars and the local video down by the status bar height so they are not
        // drawn under the status bar.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.incomingAvatar);
        BarUtils.addMarginTopEqualStatusBarHeight(binding.callingAvatar);
        BarUtils.addMarginTopEqualStatusBarHeight(binding.localVideo);

        // The renderer pair is handed over after start and before init.
        presenter.start();
        presenter.setRenderers(new VideoRendererPair(binding.localVideo, binding.remoteVideo));
        presenter.init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detach();
    }

    @Override
    public void showUserInfo(UserInfoResp userInfo) {
        // The remark name takes priority, and an empty or null remark falls back to the nick
        // converted to a string. Both layouts get the same name and avatar, so whichever one is
        // visible matches.
        String nikeName = userInfo.remarkname;
        if (TextUtils.isEmpty(nikeName)) {
            nikeName = String.valueOf(userInfo.nick);
        }
        binding.incomingAvatar.loadAvatar(userInfo.avatar);
        binding.incomingName.setText(nikeName);

        binding.callingAvatar.loadAvatar(userInfo.avatar);
        binding.callingName.setText(nikeName);
    }

    @Override
    public void closePage() {
        // getActivity returns null once the fragment is detached, and then the finish call is
        // skipped.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void showLoading() {
        // In the incoming state only the accept button gets a listener. The in-call buttons are
        // wired in hideLoading.
        binding.callingLayout.setVisibility(View.GONE);
        binding.incomingLayout.setVisibility(View.VISIBLE);

        binding.acceptButton.setOnClickListener(view -> onAcceptClick(view));
    }

    @Override
    public void hideLoading() {
        // In the in-call state the hang-up, speaker and mute buttons are wired only once this
        // layout is shown.
        binding.incomingLayout.setVisibility(View.GONE);
        binding.callingLayout.setVisibility(View.VISIBLE);

        binding.hangupButton.setOnClickListener(view -> onHangupClick(view));
        binding.speakerButton.setOnClickListener(v -> onSpeakerClick(v));
        binding.muteButton.setOnClickListener(v -> onMuteClick(v));
    }

    @Override
    public void showDuration(long duration) {
        binding.durationText.setText(TimeFormatter.formatDuration(duration));
    }

    public static void onAcceptClick(View view) {
        // Accepting sends a fixed response code with no extra payload.
        CallManager.getInstance().respond((byte) 2, null);
    }

    private void onMuteClick(View view) {
        // Flips the mute state held by CallManager and sets the button's selected flag in the same
        // branch.
        if (CallManager.getInstance().isMuted()) {
            CallManager.getInstance().setMuted(false);
            binding.muteButton.setSelected(true);
        } else {
            CallManager.getInstance().setMuted(true);
            binding.muteButton.setSelected(false);
        }
    }

    private void onSpeakerClick(View view) {
        AudioRoute route = CallManager.getInstance().getAudioRoute();
        // Only the speaker and receiver routes toggle. Any other route leaves both the route and
        // the button unchanged.
        if (route == AudioRoute.SPEAKER) {
            CallManager.getInstance().setAudioRoute(AudioRoute.RECEIVER);
            binding.speakerButton.setSelected(false);
        } else if (route == AudioRoute.RECEIVER) {
            CallManager.getInstance().setAudioRoute(AudioRoute.SPEAKER);
            binding.speakerButton.setSelected(true);
        }
    }

    public static void onHangupClick(View view) {
        CallManager.getInstance().hangUp();
    }

}
