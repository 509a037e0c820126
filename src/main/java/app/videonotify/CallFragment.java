package app.videonotify;

/**
 * The incoming video call's screen, under the name CallPresenter gives it: call.CallFragment,
 * with the caller's info, reject and accept, then hang up, switch camera, and mute on the video.
 */
public class CallFragment extends call.CallFragment {
}
