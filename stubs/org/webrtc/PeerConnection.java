package org.webrtc;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Stand-in for org.webrtc.PeerConnection (a native object, see PeerConnectionFactory). It writes
 * its offer or answer from its senders' tracks (one m= section each, the answer following the
 * offer's sections), gathers one host candidate per section once its local description is set,
 * receives a track for each section of the other side's description, and connects once it has
 * both descriptions and a candidate of the other side. Every step runs on the factory's
 * signalling thread and reports to the observer there.
 */
public class PeerConnection {
    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum PeerConnectionState { NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED }

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

    /** The network adapter of a candidate (IceCandidate's); the engine here names none. */
    public enum AdapterType { UNKNOWN }

    /** A STUN or TURN server; the calls here use none. */
    public static class IceServer {
    }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        default void onConnectionChange(PeerConnectionState newState) {
        }

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        default void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
        }
    }

    private static final Random random = new Random();

    private final PeerConnectionFactory factory;
    private final Observer observer;
    private final List<RtpSender> senders = new ArrayList<>();
    private final List<RtpReceiver> receivers = new ArrayList<>();
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private final String iceUfrag = token(4), icePwd = token(22);
    private final long sessionId = Math.abs(random.nextLong());
    private SessionDescription localDescription, remoteDescription;
    private PeerConnectionState state = PeerConnectionState.NEW;

    PeerConnection(PeerConnectionFactory factory, Observer observer) {
        this.factory = factory;
        this.observer = observer;
    }

    public RtpSender addTrack(MediaStreamTrack track, List<String> streamIds) {
        RtpSender sender = new RtpSender(track);
        // The library registers the sender before returning and fires onRenegotiationNeeded; here
        // the sender is added later on the signalling thread, with no renegotiation callback.
        factory.signalingThread.execute(() -> senders.add(sender));
        return sender;
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        // The constraints are ignored here, while the library's createOffer applies them.
        factory.signalingThread.execute(() -> {
            List<String> kinds = new ArrayList<>();
            for (RtpSender sender : senders) {
                kinds.add(sender.track().kind());
            }
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, write(kinds, null)));
        });
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        factory.signalingThread.execute(() -> {
            if (remoteDescription == null || remoteDescription.type != SessionDescription.Type.OFFER) {
                sdpObserver.onCreateFailure("CreateAnswer can't be called before SetRemoteDescription with an offer");
                return;
            }
            List<String> kinds = sections(remoteDescription.description);
            List<String> directions = new ArrayList<>();
            for (String kind : kinds) {
                directions.add(sends(kind) ? "sendrecv" : "recvonly");
            }
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, write(kinds, directions)));
        });
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        factory.signalingThread.execute(() -> {
            if (state == PeerConnectionState.CLOSED) {
                sdpObserver.onSetFailure("The peer connection is closed");
                return;
            }
            localDescription = sdp;
            sdpObserver.onSetSuccess();
            observer.onSignalingChange(sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.STABLE);
            gather();
            connectIfReady();
        });
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        factory.signalingThread.execute(() -> {
            if (state == PeerConnectionState.CLOSED) {
                sdpObserver.onSetFailure("The peer connection is closed");
                return;
            }
            List<String> kinds = sections(sdp.description);
            if (kinds.isEmpty()) {
                sdpObserver.onSetFailure("The session description has no media section");
                return;
            }
            remoteDescription = sdp;
            sdpObserver.onSetSuccess();
            observer.onSignalingChange(sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.STABLE);
            if (receivers.isEmpty()) {
                for (String kind : kinds) {
                    RtpReceiver receiver = new RtpReceiver(MediaStreamTrack.VIDEO_TRACK_KIND.equals(kind) ? new VideoTrack() : new AudioTrack());
                    receivers.add(receiver);
                    observer.onAddTrack(receiver, new MediaStream[0]);
                }
            }
            connectIfReady();
        });
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        // The library parses the candidate and returns false when it can't add it; this queues it
        // unchecked and always returns true.
        factory.signalingThread.execute(() -> {
            remoteCandidates.add(candidate);
            connectIfReady();
        });
        return true;
    }

    public void dispose() {
        // The library's dispose closes the connection and frees the native object; this only marks
        // it closed.
        factory.signalingThread.execute(() -> state = PeerConnectionState.CLOSED);
    }

    /** One host candidate for each m= section of the local description. */
    private void gather() {
        observer.onIceGatheringChange(IceGatheringState.GATHERING);
        List<String> kinds = sections(localDescription.description);
        // Unlike the library, which probes network interfaces and servers, this makes one loopback
        // host candidate per section, on a random port from 49152 to 65535.
        for (int i = 0; i < kinds.size(); i++) {
            int port = 49152 + random.nextInt(16384);
            String line = "candidate:" + (1 + i) + " 1 udp 2122260223 127.0.0.1 " + port + " typ host generation 0 ufrag " + iceUfrag;
            observer.onIceCandidate(new IceCandidate(String.valueOf(i), i, line));
        }
        observer.onIceGatheringChange(IceGatheringState.COMPLETE);
    }

    private void connectIfReady() {
        if (state != PeerConnectionState.NEW || localDescription == null || remoteDescription == null || remoteCandidates.isEmpty()) {
            return;
        }
        // The library runs ICE connectivity checks first; here any one remote candidate is enough
        // and FAILED is never reported.
        state = PeerConnectionState.CONNECTING;
        observer.onConnectionChange(state);
        observer.onIceConnectionChange(IceConnectionState.CHECKING);
        observer.onIceConnectionChange(IceConnectionState.CONNECTED);
        state = PeerConnectionState.CONNECTED;
        observer.onConnectionChange(state);
    }

    private boolean sends(String kind) {
        for (RtpSender sender : senders) {
            if (sender.track().kind().equals(kind)) {
                return true;
            }
        }
        return false;
    }

    /** The kinds of the m= sections of an SDP, in order. */
    private static List<String> sections(String sdp) {
        List<String> kinds = new ArrayList<>();
        for (String line : sdp.split("\r\n|\n")) {
            if (line.startsWith("m=") && line.indexOf(' ') > 2) {
                kinds.add(line.substring(2, line.indexOf(' ')));
            }
        }
        return kinds;
    }

    private String write(List<String> kinds, List<String> directions) {
        // Unlike the library's SDP, this one has no DTLS fingerprint or SSRC lines.
        StringBuilder sdp = new StringBuilder("v=0\r\no=- " + sessionId + " 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\na=group:BUNDLE");
        for (int i = 0; i < kinds.size(); i++) {
            sdp.append(' ').append(i);
        }
        sdp.append("\r\n");
        for (int i = 0; i < kinds.size(); i++) {
            boolean audio = MediaStreamTrack.AUDIO_TRACK_KIND.equals(kinds.get(i));
            int payload = audio ? 111 : 96;
            sdp.append("m=").append(kinds.get(i)).append(" 9 UDP/TLS/RTP/SAVPF ").append(payload).append("\r\n")
               .append("c=IN IP4 0.0.0.0\r\n")
               .append("a=mid:").append(i).append("\r\n")
               .append("a=ice-ufrag:").append(iceUfrag).append("\r\n")
               .append("a=ice-pwd:").append(icePwd).append("\r\n")
               .append("a=").append(directions == null ? "sendrecv" : directions.get(i)).append("\r\n")
               .append("a=rtpmap:").append(payload).append(audio ? " opus/48000/2" : " VP8/90000").append("\r\n");
        }
        return sdp.toString();
    }

    private static String token(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < length; i++) {
            out.append(chars.charAt(random.nextInt(chars.length())));
        }
        return out.toString();
    }
}
