package com.base.webrtclib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.base.webrtclib.util.Logger;

import org.webrtc.CameraVideoCapturer;
import org.webrtc.DataChannel;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.audio.AudioDeviceModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.call4.CallConfig;
import app.call4.CallRenderers;
import app.webrtc.audio.AudioDeviceFactory;
import app.webrtc.signal.PeerConnectionListener;
import webrtc.fieldtrial.WebRtcFieldTrials;
import webrtcengine.EngineCapturer;
import webrtcengine.EngineFactory;
import webrtcengine.EnginePeerConnection;
import webrtcengine.EngineTrack;

/**
 * The media side of one call: the audio device, the peer connection with the local audio track
 * (and the camera's video track for a video call), and the renderers of the two videos. The
 * engine calls back on its own thread; everything reaches the listener on the main thread.
 */
public class PeerConnectionClient implements PeerConnection.Observer, SdpObserver {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final CallConfig config;
    public final PeerConnectionListener listener;
    /** The answering side is the polite one. */
    public final boolean polite;
    public final EglBase eglBase;
    public final AudioDeviceModule audioDevice;
    public final EngineFactory factory;
    public final EnginePeerConnection peerConnection;
    public final EngineTrack audioTrack;
    public EngineTrack videoTrack;
    public EngineCapturer capturer;
    public final List<SurfaceViewRenderer> renderers = new ArrayList<>();
    public boolean closed;

    public PeerConnectionClient(Context context, CallConfig config, PeerConnectionListener listener, boolean offerer) {
        this.config = config;
        this.listener = listener;
        this.polite = !offerer;
        eglBase = EglBase.create();
        audioDevice = AudioDeviceFactory.create(config, listener, context, null);
        factory = new EngineFactory(context, WebRtcFieldTrials.buildFieldTrials(config), audioDevice);
        peerConnection = factory.createPeerConnection(Collections.emptyList(), this);
        audioTrack = factory.createAudioTrack("ARDAMSa0");
        audioTrack.setEnabled(config.isAudioEnabled());
        peerConnection.addTrack(audioTrack);
        if (config.isVideoEnabled()) {
            capturer = factory.createCameraCapturer(config.isFrontCamera());
            capturer.startCapture(config.getVideoWidth(), config.getVideoHeight(), config.getFrameRate());
            videoTrack = factory.createVideoTrack("ARDAMSv0", capturer);
            peerConnection.addTrack(videoTrack);
        }
        Logger.info("peer connection created, video " + config.isVideoEnabled());
    }

    /** Draws the camera on the local renderer and the other side's video on the remote one. */
    public void setRenderers(CallRenderers callRenderers) {
        if (closed || videoTrack == null) {
            return;
        }
        SurfaceViewRenderer local = callRenderers.getLocalRenderer();
        SurfaceViewRenderer remote = callRenderers.getRemoteRenderer();
        local.init(eglBase.getEglBaseContext(), null);
        local.setMirror(config.isFrontCamera());
        remote.init(eglBase.getEglBaseContext(), null);
        renderers.add(local);
        renderers.add(remote);
        videoTrack.addSink(local);
        peerConnection.addRemoteSink(remote);
    }

    public void createOffer() {
        peerConnection.createOffer(this);
    }

    /** Takes the other side's offer and answers it. */
    public void answer(SessionDescription offer) {
        peerConnection.setRemoteDescription(this, offer);
        peerConnection.createAnswer(this);
    }

    public void setRemoteDescription(SessionDescription sdp) {
        peerConnection.setRemoteDescription(this, sdp);
    }

    public void addRemoteIceCandidate(IceCandidate candidate) {
        peerConnection.addIceCandidate(candidate);
    }

    public void setAudioEnabled(boolean enabled) {
        audioTrack.setEnabled(enabled);
        audioDevice.setMicrophoneMute(!enabled);
    }

    /** The handler hears on the main thread; the local video stays mirrored for the front camera. */
    public void switchCamera(CameraVideoCapturer.CameraSwitchHandler switchHandler) {
        if (capturer == null) {
            switchHandler.onCameraSwitchError("No camera in an audio call");
            return;
        }
        capturer.switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
            @Override
            public void onCameraSwitchDone(boolean isFrontCamera) {
                handler.post(() -> {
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
        peerConnection.close();
        if (capturer != null) {
            capturer.stopCapture();
        }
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
            peerConnection.setLocalDescription(this, sdp);
            listener.onLocalDescription(sdp);
        });
    }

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
}
