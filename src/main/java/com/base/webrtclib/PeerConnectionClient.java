/*
 * Owns the media side of one call. The constructor builds everything in a fixed order: EGL
 * context, factory initialization with field trials taken from CallConfig, audio device, factory,
 * peer connection, local audio track, and for a video call the camera capturer and video track.
 * Callers then drive offer/answer and ICE through createOffer, answer, setRemoteDescription and
 * addRemoteIceCandidate. Engine callbacks are posted to the main thread and dropped once close()
 * has set closed. setRenderers attaches the videos, and close() releases the peer connection first
 * and the EGL context last.
 */
package com.base.webrtclib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.base.webrtclib.util.Logger;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.Camera1Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.DataChannel;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpReceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;
import org.webrtc.audio.AudioDeviceModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.call4.CallConfig;
import app.call4.CallRenderers;
import app.webrtc.audio.AudioDeviceFactory;
import app.webrtc.signal.PeerConnectionListener;
import webrtc.fieldtrial.WebRtcFieldTrials;

/**
 * The media side of one call: the audio device, the peer connection with the local audio track
 * (and the camera's video track for a video call), and the renderers of the two videos. The
 * engine calls back on its own thread; everything reaches the listener on the main thread.
 */
public class PeerConnectionClient implements PeerConnection.Observer, SdpObserver {

    /**
     * Main-thread handler: listener callbacks, the assignment of remoteVideoTrack and the mirror
     * update after a camera switch all run on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final CallConfig config;
    public final PeerConnectionListener listener;
    /** The answering side is the polite one. */
    public final boolean polite;
    /**
     * Shared EGL context: the capture SurfaceTextureHelper and both renderers are created from it,
     * which is why close() releases it after them.
     */
    public final EglBase eglBase;
    public final AudioDeviceModule audioDevice;
    public final PeerConnectionFactory factory;
    public final PeerConnection peerConnection;
    public final AudioSource audioSource;
    public final AudioTrack audioTrack;
    /**
     * These four video fields stay null for an audio call. When the device has no camera, capturer
     * and surfaceTextureHelper are null too, but videoSource and videoTrack are still created.
     */
    public VideoSource videoSource;
    public VideoTrack videoTrack;
    public SurfaceTextureHelper surfaceTextureHelper;
    public CameraVideoCapturer capturer;
    /** The other side's video, and the renderer that shows it. */
    public VideoTrack remoteVideoTrack;
    public SurfaceViewRenderer remoteRenderer;
    /**
     * Filled by setRenderers with the local renderer first, so index 0 is the one re-mirrored
     * after a camera switch; close() releases each entry.
     */
    public final List<SurfaceViewRenderer> renderers = new ArrayList<>();
    /**
     * Set only by close(). It turns a second close into a no-op, makes setRenderers return, and
     * makes callbacks queued through post skip their work.
     */
    public boolean closed;

    /**
     * offerer decides politeness: the offering side is impolite and the answering side polite, and
     * this flag goes with every local ICE candidate to the listener.
     */
    public PeerConnectionClient(Context context, CallConfig config, PeerConnectionListener listener, boolean offerer) {
        this.config = config;
        this.listener = listener;
        this.polite = !offerer;
        eglBase = EglBase.create();
        // initialize runs before the builder creates the factory; the field trials string is
        // derived from config.
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(context)
                .setFieldTrials(WebRtcFieldTrials.buildFieldTrials(config)).createInitializationOptions());
        audioDevice = AudioDeviceFactory.create(config, listener, context, null);
        factory = PeerConnectionFactory.builder().setAudioDeviceModule(audioDevice).createPeerConnectionFactory();
        // The empty list gives the connection no ICE servers; this object observes all of its
        // callbacks.
        peerConnection = factory.createPeerConnection(Collections.emptyList(), this);
        audioSource = factory.createAudioSource(new MediaConstraints());
        audioTrack = factory.createAudioTrack("ARDAMSa0", audioSource);
        // The track is created even when audio starts disabled, so setAudioEnabled can later
        // switch it on by toggling the same track.
        audioTrack.setEnabled(config.isAudioEnabled());
        peerConnection.addTrack(audioTrack, Collections.singletonList("ARDAMS"));
        if (config.isVideoEnabled()) {
            videoSource = factory.createVideoSource(false);
            // The Camera1 enumerator is built with texture capture on, which is why a
            // SurfaceTextureHelper on the shared EGL context is made before initialize.
            capturer = createCapturer(new Camera1Enumerator(true), config.isFrontCamera());
            if (capturer != null) {
                surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", eglBase.getEglBaseContext());
                capturer.initialize(surfaceTextureHelper, context, videoSource.getCapturerObserver());
                // Capture starts before any renderer exists; frames go into videoSource and reach
                // the local view only once setRenderers adds it as a sink.
                capturer.startCapture(config.getVideoWidth(), config.getVideoHeight(), config.getFrameRate());
            }
            // The video track is created and added even when no capturer was found, so its source
            // then has nothing feeding it.
            videoTrack = factory.createVideoTrack("ARDAMSv0", videoSource);
            peerConnection.addTrack(videoTrack, Collections.singletonList("ARDAMS"));
        }
        Logger.info("peer connection created, video " + config.isVideoEnabled());
    }

    /** The camera that faces the way asked, else the first one; null when the device has none. */
    private static CameraVideoCapturer createCapturer(CameraEnumerator enumerator, boolean front) {
        // Example: with a back camera listed first and a front camera second, front true returns
        // the second one. With only a back camera and front true, the loop matches nothing and the
        // fallback takes names[0]. With no camera at all it returns null.
        String[] names = enumerator.getDeviceNames();
        for (String name : names) {
            if (enumerator.isFrontFacing(name) == front) {
                return enumerator.createCapturer(name, null);
            }
        }
        return names.length > 0 ? enumerator.createCapturer(names[0], null) : null;
    }

    /** Draws the camera on the local renderer and the other side's video on the remote one. */
    public void setRenderers(CallRenderers callRenderers) {
        // Does nothing on an audio-only call (videoTrack null) or after close.
        if (closed || videoTrack == null) {
            return;
        }
        SurfaceViewRenderer local = callRenderers.getLocalRenderer();
        // remoteRenderer is stored because the remote track may come later. onAddTrack attaches it
        // when the track arrives, and this method attaches it if the track is already there, so
        // whichever runs second makes the link.
        remoteRenderer = callRenderers.getRemoteRenderer();
        local.init(eglBase.getEglBaseContext(), null);
        // Mirroring follows the configured starting camera; switchCamera changes it afterwards.
        local.setMirror(config.isFrontCamera());
        remoteRenderer.init(eglBase.getEglBaseContext(), null);
        renderers.add(local);
        renderers.add(remoteRenderer);
        videoTrack.addSink(local);
        if (remoteVideoTrack != null) {
            remoteVideoTrack.addSink(remoteRenderer);
        }
    }

    public void createOffer() {
        peerConnection.createOffer(this, new MediaConstraints());
    }

    /** Takes the other side's offer and answers it. */
    public void answer(SessionDescription offer) {
        // Both calls are queued on the peer connection in this order, so the answer is created
        // against the offer just set. A failure of either one comes back through onSetFailure or
        // onCreateFailure.
        peerConnection.setRemoteDescription(this, offer);
        peerConnection.createAnswer(this, new MediaConstraints());
    }

    public void setRemoteDescription(SessionDescription sdp) {
        peerConnection.setRemoteDescription(this, sdp);
    }

    public void addRemoteIceCandidate(IceCandidate candidate) {
        peerConnection.addIceCandidate(candidate);
    }

    public void setAudioEnabled(boolean enabled) {
        // Both the track and the device microphone are switched, so muting holds at each level.
        audioTrack.setEnabled(enabled);
        audioDevice.setMicrophoneMute(!enabled);
    }

    /** The handler hears on the main thread; the local video stays mirrored for the front camera. */
    public void switchCamera(CameraVideoCapturer.CameraSwitchHandler switchHandler) {
        // With no capturer (an audio call, or a device without a camera) the handler hears the
        // error at once on the caller's thread, without being posted.
        if (capturer == null) {
            switchHandler.onCameraSwitchError("没有摄像头");
            return;
        }
        capturer.switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
            @Override
            public void onCameraSwitchDone(boolean isFrontCamera) {
                handler.post(() -> {
                    // renderers is empty if the switch finishes before setRenderers ran; then only
                    // the handler is told.
                    if (!renderers.isEmpty()) {
                        renderers.get(0).setMirror(isFrontCamera);
                    }
                    switchHandler.onCameraSwitchDone(isFrontCamera);
                });
            }

            @Override
            public void onCameraSwitchError(String error) {
                handler.post(() -> switchHandler.onCameraSwitchError(error));
            }
        });
    }

    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        // The peer connection is disposed before the sources and the factory that made them.
        // Capture is stopped before the capturer and its texture helper are disposed, and the
        // renderers are released before the EGL context they use.
        peerConnection.dispose();
        if (capturer != null) {
            try {
                capturer.stopCapture();
            } catch (InterruptedException e) {
                // stopCapture waits and can be interrupted; the interrupt flag is restored for the
                // calling thread, and disposal goes on.
                Thread.currentThread().interrupt();
            }
            capturer.dispose();
            // Not null here, because surfaceTextureHelper is created exactly when a capturer was
            // found.
            surfaceTextureHelper.dispose();
        }
        if (videoSource != null) {
            videoSource.dispose();
        }
        audioSource.dispose();
        factory.dispose();
        audioDevice.release();
        for (SurfaceViewRenderer renderer : renderers) {
            renderer.release();
        }
        eglBase.release();
        Logger.info("peer connection closed");
    }

    /** Runs on the main thread, unless the call was closed meanwhile. */
    private void post(Runnable runnable) {
        // closed is checked on the main thread at delivery time, so a callback queued before
        // close() but run after it is dropped.
        handler.post(() -> {
            if (!closed) {
                runnable.run();
            }
        });
    }

    // SdpObserver

    @Override
    public void onCreateSuccess(SessionDescription sdp) {
        post(() -> {
            // The local description is set and handed to the listener in one main-thread step. The
            // outcome of setLocalDescription reaches onSetSuccess, which does nothing, or
            // onSetFailure.
            peerConnection.setLocalDescription(this, sdp);
            listener.onLocalDescription(sdp);
        });
    }

    /**
     * Shared by the local and remote description calls; only failures are reported.
     */
    @Override
    public void onSetSuccess() {
    }

    @Override
    public void onCreateFailure(String error) {
        post(() -> listener.onError("create sdp: " + error));
    }

    @Override
    public void onSetFailure(String error) {
        post(() -> listener.onError("set sdp: " + error));
    }

    // PeerConnection.Observer

    @Override
    public void onIceCandidate(IceCandidate candidate) {
        // Each gathered candidate goes on with this side's politeness flag.
        post(() -> listener.onIceCandidate(candidate, polite));
    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] candidates) {
        post(() -> listener.onIceCandidatesRemoved(candidates));
    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState state) {
        post(() -> listener.onIceConnectionChange(state));
    }

    @Override
    public void onConnectionChange(PeerConnection.PeerConnectionState state) {
        post(() -> listener.onConnectionChange(state));
    }

    @Override
    public void onSignalingChange(PeerConnection.SignalingState state) {
        // Signaling and gathering states are only logged and are never passed to the listener.
        Logger.info("signaling " + state);
    }

    @Override
    public void onIceConnectionReceivingChange(boolean receiving) {
    }

    @Override
    public void onIceGatheringChange(PeerConnection.IceGatheringState state) {
        Logger.info("ice gathering " + state);
    }

    @Override
    public void onAddStream(MediaStream stream) {
    }

    @Override
    public void onRemoveStream(MediaStream stream) {
    }

    @Override
    public void onDataChannel(DataChannel channel) {
    }

    @Override
    public void onRenegotiationNeeded() {
    }

    /** The other side's video goes to the remote renderer. */
    @Override
    public void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
        // Only video tracks are handled; other remote tracks get no sink here.
        MediaStreamTrack track = receiver.track();
        if (track instanceof VideoTrack) {
            post(() -> {
                // Stored on the main thread so that a later setRenderers finds it and attaches the
                // remote renderer.
                remoteVideoTrack = (VideoTrack) track;
                if (remoteRenderer != null) {
                    remoteVideoTrack.addSink(remoteRenderer);
                }
            });
        }
    }
}
