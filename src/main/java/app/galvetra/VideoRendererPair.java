/*
 * Supplies CallRenderers with a local and a remote SurfaceViewRenderer set once at construction.
 * The getters return those same instances, and either may be null if null was passed in.
 */
package app.galvetra;

import org.webrtc.SurfaceViewRenderer;

import app.call4.CallRenderers;

public class VideoRendererPair implements CallRenderers {
  public final SurfaceViewRenderer localRenderer;
  public final SurfaceViewRenderer remoteRenderer;

  public VideoRendererPair(SurfaceViewRenderer localRenderer, SurfaceViewRenderer remoteRenderer) {
    this.localRenderer = localRenderer;
    this.remoteRenderer = remoteRenderer;
  }

  @Override
  public SurfaceViewRenderer getLocalRenderer() {
    return localRenderer;
  }

  @Override
  public SurfaceViewRenderer getRemoteRenderer() {
    return remoteRenderer;
  }
}
