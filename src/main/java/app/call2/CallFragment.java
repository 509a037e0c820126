/*
 * Shows the video call screen, handing call logic to a CallPresenter and showing whatever the
 * presenter asks for through the CallView callbacks. The binding and presenter are made when the
 * view is inflated. Once the activity exists, the video views are moved below the status bar, and
 * the presenter is prepared, given the renderers and started. It is detached when the view is
 * destroyed. Button actions go straight to the CallManager singleton.
 */
package app.call2;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.BaseBindingActivityFragment;
import app.callcontract.CallPresenter;
import app.callcontract.CallView;
import app.galvetra.VideoRendererPair;
import com.blankj.utilcode.util.BarUtils;
import app.databinding.FragmentCallBinding;
import app.res.ids.CallManager;
import app.time.TimeFormatter;

public class CallFragment extends BaseBindingActivityFragment implements CallView {

    public FragmentCallBinding binding;
    public CallPresenter presenter;

    /**
     * Static accessor that CameraSwitchCallback uses to reach the views.
     */
    public static FragmentCallBinding getBinding(CallFragment fragment) {
        return fragment.binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container here; the fragment system adds the returned root itself.
        binding = FragmentCallBinding.inflate(inflater, container, false);
        presenter = new CallPresenter(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        BarUtils.addMarginTopEqualStatusBarHeight(binding.mainVideoView);
        BarUtils.addMarginTopEqualStatusBarHeight(binding.floatVideoView);

        // Order matters: prepare runs before the renderers are set, and start comes last.
        presenter.prepare();


        // The floating view shows the local video, the main view the remote one.
        VideoRendererPair videoRenderer = new VideoRendererPair(binding.floatVideoView, binding.mainVideoView);

        presenter.setRenderers(videoRenderer);

        presenter.start();
    }

    @Override
    public void showInCall() {
        binding.incomingLayout.setVisibility(View.GONE);
        binding.callingLayout.setVisibility(View.VISIBLE);
        // Tapping anywhere on the root shows or hides the call controls.
        binding.getRoot().setOnClickListener(this::toggleOverlay);
        binding.hangUpButton.setOnClickListener(CallFragment::hangUp);
        binding.switchCameraButton.setOnClickListener(this::switchCamera);
        binding.floatVideoView.setOnClickListener(CallFragment::toggleMute);
    }

    @Override
    public void showIncoming() {
        binding.callingLayout.setVisibility(View.GONE);
        binding.incomingLayout.setVisibility(View.VISIBLE);
        binding.answerButton.setOnClickListener(CallFragment::answerCall);
    }

    @Override
    public void showDuration(long totalSecond) {
        binding.durationText.setText(TimeFormatter.formatDuration(totalSecond));
    }

    @Override
    public void closePage() {
        Activity activity = getActivity();
        // getActivity is null once the fragment is detached, so finishing is skipped then.
        if (activity != null) {
            activity.finish();
        }
    }

    private void toggleOverlay(View view) {
        // INVISIBLE rather than GONE keeps the controls' space, so the layout does not shift when
        // they are hidden.
        binding.callingLayout.setVisibility(binding.callingLayout.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
    }

    public static void toggleMute(View view) {
        // Flips the current mute state on each tap.
        if (CallManager.getInstance().isMuted()) {
            CallManager.getInstance().setMuted(false);
        } else {
            CallManager.getInstance().setMuted(true);
        }
    }

    private void switchCamera(View view) {
        CallManager.getInstance().switchCamera(new CameraSwitchCallback(this));
    }

    public static void hangUp(View view) {
        CallManager.getInstance().hangUp();
    }

    public static void answerCall(View view) {
        CallManager.getInstance().respond((byte) 2, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detach();
    }
}
