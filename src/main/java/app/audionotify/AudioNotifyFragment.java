/*
 * Shows an incoming voice call, driven by a CallPresenter. The fragment creates the presenter with
 * itself as the view, starts it once the activity exists and detaches it when the view is
 * destroyed. The presenter calls the CallFragmentView methods for the caller's details, the
 * incoming or connected controls, the running duration and closing the page. The buttons call the
 * shared CallManager directly to reject, accept, hang up, toggle mute or swap the audio route.
 */
package app.audionotify;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.BaseBindingActivityFragment;
import app.call4.AudioRoute;
import app.databinding.CallFragmentBinding;
import app.res.ids.CallManager;
import app.time.TimeFormatter;
import callmvp.CallFragmentView;
import callmvp.CallPresenter;

import com.base.webrtc.webrtc.CallActivity;
import com.blankj.utilcode.util.BarUtils;
import com.oblaria.httpclient.model.response.UserInfoResp;

/**
 * The incoming voice call's screen: the caller's avatar and name with reject and accept; once
 * answered, the duration with mute, hang up and speaker. CallPresenter follows the call and
 * closes the screen when it ends.
 */
public class AudioNotifyFragment extends BaseBindingActivityFragment implements CallFragmentView {

    public CallFragmentBinding binding;
    public CallPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is created first and the presenter right after, so both exist before
        // onActivityCreated starts the presenter.
        binding = CallFragmentBinding.inflate(inflater, container, false);
        presenter = new CallPresenter(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each avatar gets a top margin equal to the status bar's height, keeping it clear of the
        // bar.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.incomingAvatar);
        BarUtils.addMarginTopEqualStatusBarHeight(binding.callingAvatar);
        presenter.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with presenter.start in onActivityCreated, so the presenter is let go together
        // with this view.
        presenter.detach();
    }

    @Override
    public void closePage() {
        Activity activity = getActivity();
        // getActivity is null once the fragment is detached, so closing the page then does
        // nothing.
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void showUserInfo(UserInfoResp userInfo) {
        // The remark name takes priority over the nickname.
        String name = userInfo.remarkname;
        if (TextUtils.isEmpty(name)) {
            name = String.valueOf(userInfo.nick);
        }
        binding.incomingAvatar.loadAvatar(userInfo.avatar);
        // Both layouts get the same avatar and name, so whichever layout is visible shows the
        // caller.
        binding.incomingName.setText(name);
        binding.callingAvatar.loadAvatar(userInfo.avatar);
        binding.callingName.setText(name);
    }

    @Override
    public void showIncomingControls() {
        binding.callingLayout.setVisibility(View.GONE);
        binding.incomingLayout.setVisibility(View.VISIBLE);
        // Listeners are set each time the controls are shown, and setting them again replaces the
        // earlier ones.
        binding.rejectButton.setOnClickListener(v -> CallManager.getInstance().respond(CallManager.REJECT, null));
        binding.acceptButton.setOnClickListener(v -> CallManager.getInstance().respond(CallManager.ACCEPT, null));
    }

    @Override
    public void showConnecting() {
        // Reuses the connected layout and its listeners. The duration text shows a waiting label
        // until updateDuration replaces it.
        showConnectedControls();
        binding.durationText.setText("接通中...");
    }

    @Override
    public void showConnectedControls() {
        binding.incomingLayout.setVisibility(View.GONE);
        binding.callingLayout.setVisibility(View.VISIBLE);
        binding.hangupButton.setOnClickListener(v -> CallManager.getInstance().hangUp());
        binding.speakerButton.setOnClickListener(this::onSpeakerClick);
        binding.muteButton.setOnClickListener(this::onMuteClick);
    }

    @Override
    public void updateDuration(long totalSeconds) {
        binding.durationText.setText(TimeFormatter.formatDuration(totalSeconds));
    }

    @Override
    public CallActivity getCallActivity() {
        // The host activity must be a CallActivity for this cast to succeed.
        return (CallActivity) getActivity();
    }

    /** Mutes or unmutes; the button's state follows as on the outgoing voice call's screen. */
    private void onMuteClick(View view) {
        CallManager.getInstance().setMuted(!CallManager.getInstance().isMuted());
        // The muted state is read back after it is set, so the button follows CallManager and is
        // selected while the microphone is not muted.
        binding.muteButton.setSelected(!CallManager.getInstance().isMuted());
    }

    /** Between the receiver and the speaker, selected on the speaker; any other route stays. */
    private void onSpeakerClick(View view) {
        // SPEAKER switches to RECEIVER and clears the button; RECEIVER switches to SPEAKER and
        // selects it. Any other route leaves both the route and the button unchanged.
        AudioRoute route = CallManager.getInstance().getAudioRoute();
        if (route == AudioRoute.SPEAKER) {
            CallManager.getInstance().setAudioRoute(AudioRoute.RECEIVER);
            binding.speakerButton.setSelected(false);
        } else if (route == AudioRoute.RECEIVER) {
            CallManager.getInstance().setAudioRoute(AudioRoute.SPEAKER);
            binding.speakerButton.setSelected(true);
        }
    }
}
