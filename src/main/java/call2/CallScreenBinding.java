/*
 * Holds typed references to the views of a call screen. These are remote and local
 * PercentFrameLayout containers, remote and local SurfaceViewRenderer views, an overlay container,
 * status and timer texts, a volume SeekBar, and a controls bar with mute, speaker and hang-up
 * buttons. Every field is final and set once, so call code reaches the renderers and controls
 * directly.
 */
package call2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.base.webrtclib.view.PercentFrameLayout;

import org.webrtc.SurfaceViewRenderer;

public abstract class CallScreenBinding extends ViewDataBinding {
  public final ImageButton muteButton;
  public final ImageButton speakerButton;
  public final ImageButton hangupButton;
  public final LinearLayout controlsBar;
  public final FrameLayout overlayContainer;
  public final SeekBar volumeSeekBar;
  public final TextView statusText;
  public final TextView timerText;
  public final PercentFrameLayout localVideoContainer;
  public final SurfaceViewRenderer localRenderer;
  public final PercentFrameLayout remoteVideoContainer;
  public final SurfaceViewRenderer remoteRenderer;
  /**
   * Stores the 12 views exactly as passed. The three ImageButtons, the two containers and the two
   * renderers each share a type, so a swapped argument would compile yet bind the wrong view.
   */
  public CallScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton muteButton, ImageButton speakerButton, ImageButton hangupButton,
      LinearLayout controlsBar, FrameLayout overlayContainer, SeekBar volumeSeekBar,
      TextView statusText, TextView timerText, PercentFrameLayout localVideoContainer,
      SurfaceViewRenderer localRenderer, PercentFrameLayout remoteVideoContainer,
      SurfaceViewRenderer remoteRenderer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.muteButton = muteButton;
    this.speakerButton = speakerButton;
    this.hangupButton = hangupButton;
    this.controlsBar = controlsBar;
    this.overlayContainer = overlayContainer;
    this.volumeSeekBar = volumeSeekBar;
    this.statusText = statusText;
    this.timerText = timerText;
    this.localVideoContainer = localVideoContainer;
    this.localRenderer = localRenderer;
    this.remoteVideoContainer = remoteVideoContainer;
    this.remoteRenderer = remoteRenderer;
  }
}
