package webrtcengine;

import android.content.Context;

import org.webrtc.PeerConnection;
import org.webrtc.audio.AudioDeviceModule;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the native WebRTC engine behind org.webrtc.PeerConnectionFactory: the served AAR's
 * native library (libjingle_peerconnection_so) needs Android's own C library and loads nowhere
 * here, so the factory, the peer connection, the media tracks and the camera capturer that it
 * creates are plain Java. They run on one engine thread, as the native engine runs on its
 * signalling thread, and report through the org.webrtc observer interfaces. No media flows.
 */
public class EngineFactory {
    public final Context context;
    public final String fieldTrials;
    public final AudioDeviceModule audioDevice;
    /** The engine's signalling thread: every operation and every callback runs on it, in order. */
    public final ExecutorService thread = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "engine-signalling");
        t.setDaemon(true);
        return t;
    });

    public EngineFactory(Context context, String fieldTrials, AudioDeviceModule audioDevice) {
        this.context = context;
        this.fieldTrials = fieldTrials;
        this.audioDevice = audioDevice;
    }

    public EnginePeerConnection createPeerConnection(List<PeerConnection.IceServer> iceServers, PeerConnection.Observer observer) {
        return new EnginePeerConnection(this, observer);
    }

    public EngineTrack createAudioTrack(String id) {
        return new EngineTrack(id, EngineTrack.AUDIO);
    }

    /** A video track fed by the capturer. */
    public EngineTrack createVideoTrack(String id, EngineCapturer capturer) {
        EngineTrack track = new EngineTrack(id, EngineTrack.VIDEO);
        capturer.track = track;
        return track;
    }

    public EngineCapturer createCameraCapturer(boolean frontFacing) {
        return new EngineCapturer(this, frontFacing);
    }

    public void dispose() {
        thread.shutdown();
    }
}
