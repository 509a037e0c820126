package webrtcengine;

import org.webrtc.CameraVideoCapturer;

/**
 * Stand-in for org.webrtc.CameraVideoCapturer (its frames go into a native video source): it
 * keeps which camera is in use and whether it captures; switching answers on the engine thread.
 */
public class EngineCapturer {
    public final EngineFactory factory;
    public volatile boolean frontFacing;
    public volatile boolean capturing;
    public int width, height, frameRate;
    public EngineTrack track;

    public EngineCapturer(EngineFactory factory, boolean frontFacing) {
        this.factory = factory;
        this.frontFacing = frontFacing;
    }

    public void startCapture(int width, int height, int frameRate) {
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        capturing = true;
    }

    public void stopCapture() {
        capturing = false;
    }

    public void switchCamera(CameraVideoCapturer.CameraSwitchHandler handler) {
        factory.thread.execute(() -> {
            if (!capturing) {
                if (handler != null) {
                    handler.onCameraSwitchError("Camera is not running");
                }
                return;
            }
            frontFacing = !frontFacing;
            if (handler != null) {
                handler.onCameraSwitchDone(frontFacing);
            }
        });
    }
}
