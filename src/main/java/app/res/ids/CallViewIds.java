/*
 * Copies twelve view ids of the call screen from the generated R.id class into fields of this
 * class, each under the same name as its R.id field.
 */
package app.res.ids;

import com.chat.app.R;

/**
 * The view ids of the call_screen_activity layout, which CallScreenBindingImpl looks up.
 */
public final class CallViewIds {
    /**
     * Each field is assigned once, when this class is initialized, and keeps that value
     * afterwards.
     */
    public static final int remoteVideoContainer = R.id.remoteVideoContainer;
    public static final int remoteRenderer = R.id.remoteRenderer;
    public static final int localVideoContainer = R.id.localVideoContainer;
    public static final int localRenderer = R.id.localRenderer;
    public static final int overlayContainer = R.id.overlayContainer;
    public static final int timerText = R.id.timerText;
    public static final int controlsBar = R.id.controlsBar;
    public static final int muteButton = R.id.muteButton;
    public static final int speakerButton = R.id.speakerButton;
    public static final int hangupButton = R.id.hangupButton;
    public static final int statusText = R.id.statusText;
    public static final int volumeSeekBar = R.id.volumeSeekBar;
}
