package webrtcengine;

import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.VideoSink;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Stand-in for org.webrtc.PeerConnection (a native object). It writes its offer or answer from
 * the tracks added to it (one m= section each, the answer following the offer's sections), gathers
 * one host candidate per section once its local description is set, and connects once it has
 * both descriptions and a candidate of the other side. Every step runs on the engine thread.
 */
public class EnginePeerConnection {
    private static final Random random = new Random();

    public final EngineFactory factory;
    public final PeerConnection.Observer observer;
    public final List<EngineTrack> tracks = new ArrayList<>();
    /** Where the other side's video would be drawn. */
    public final List<VideoSink> remoteSinks = new ArrayList<>();
    public final String iceUfrag = token(4), icePwd = token(22);
    public final long sessionId = Math.abs(random.nextLong());
    public SessionDescription localDescription, remoteDescription;
    public final List<IceCandidate> remoteCandidates = new ArrayList<>();
    public PeerConnection.PeerConnectionState state = PeerConnection.PeerConnectionState.NEW;

    public EnginePeerConnection(EngineFactory factory, PeerConnection.Observer observer) {
        this.factory = factory;
        this.observer = observer;
    }

    public void addTrack(EngineTrack track) {
        factory.thread.execute(() -> tracks.add(track));
    }

    public void addRemoteSink(VideoSink sink) {
        factory.thread.execute(() -> remoteSinks.add(sink));
    }

    public void createOffer(SdpObserver sdpObserver) {
        factory.thread.execute(() -> {
            List<String> kinds = new ArrayList<>();
            for (EngineTrack track : tracks) {
                kinds.add(track.kind);
            }
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, write(kinds, null)));
        });
    }

    public void createAnswer(SdpObserver sdpObserver) {
        factory.thread.execute(() -> {
            if (remoteDescription == null || remoteDescription.type != SessionDescription.Type.OFFER) {
                sdpObserver.onCreateFailure("CreateAnswer can't be called before SetRemoteDescription with an offer");
                return;
            }
            List<String> kinds = sections(remoteDescription.description);
            List<String> directions = new ArrayList<>();
            for (String kind : kinds) {
                directions.add(hasTrack(kind) ? "sendrecv" : "recvonly");
            }
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, write(kinds, directions)));
        });
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        factory.thread.execute(() -> {
            if (state == PeerConnection.PeerConnectionState.CLOSED) {
                sdpObserver.onSetFailure("The peer connection is closed");
                return;
            }
            localDescription = sdp;
            sdpObserver.onSetSuccess();
            observer.onSignalingChange(sdp.type == SessionDescription.Type.OFFER
                    ? PeerConnection.SignalingState.HAVE_LOCAL_OFFER : PeerConnection.SignalingState.STABLE);
            gather();
            connectIfReady();
        });
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        factory.thread.execute(() -> {
            if (state == PeerConnection.PeerConnectionState.CLOSED) {
                sdpObserver.onSetFailure("The peer connection is closed");
                return;
            }
            if (sections(sdp.description).isEmpty()) {
                sdpObserver.onSetFailure("The session description has no media section");
                return;
            }
            remoteDescription = sdp;
            sdpObserver.onSetSuccess();
            observer.onSignalingChange(sdp.type == SessionDescription.Type.OFFER
                    ? PeerConnection.SignalingState.HAVE_REMOTE_OFFER : PeerConnection.SignalingState.STABLE);
            connectIfReady();
        });
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        factory.thread.execute(() -> {
            remoteCandidates.add(candidate);
            connectIfReady();
        });
        return true;
    }

    public void close() {
        factory.thread.execute(() -> {
            state = PeerConnection.PeerConnectionState.CLOSED;
            remoteSinks.clear();
        });
    }

    /** One host candidate for each m= section of the local description. */
    private void gather() {
        observer.onIceGatheringChange(PeerConnection.IceGatheringState.GATHERING);
        List<String> kinds = sections(localDescription.description);
        for (int i = 0; i < kinds.size(); i++) {
            int port = 49152 + random.nextInt(16384);
            String line = "candidate:" + (1 + i) + " 1 udp 2122260223 127.0.0.1 " + port + " typ host generation 0 ufrag " + iceUfrag;
            observer.onIceCandidate(new IceCandidate(String.valueOf(i), i, line));
        }
        observer.onIceGatheringChange(PeerConnection.IceGatheringState.COMPLETE);
    }

    private void connectIfReady() {
        if (state != PeerConnection.PeerConnectionState.NEW || localDescription == null || remoteDescription == null
                || remoteCandidates.isEmpty()) {
            return;
        }
        state = PeerConnection.PeerConnectionState.CONNECTING;
        observer.onConnectionChange(state);
        observer.onIceConnectionChange(PeerConnection.IceConnectionState.CHECKING);
        observer.onIceConnectionChange(PeerConnection.IceConnectionState.CONNECTED);
        state = PeerConnection.PeerConnectionState.CONNECTED;
        observer.onConnectionChange(state);
    }

    private boolean hasTrack(String kind) {
        for (EngineTrack track : tracks) {
            if (track.kind.equals(kind)) {
                return true;
            }
        }
        return false;
    }

    /** The kinds of the m= sections of an SDP, in order. */
    static List<String> sections(String sdp) {
        List<String> kinds = new ArrayList<>();
        for (String line : sdp.split("\r\n|\n")) {
            if (line.startsWith("m=")) {
                kinds.add(line.substring(2, line.indexOf(' ')));
            }
        }
        return kinds;
    }

    private String write(List<String> kinds, List<String> directions) {
        StringBuilder sdp = new StringBuilder("v=0\r\no=- " + sessionId + " 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\na=group:BUNDLE");
        for (int i = 0; i < kinds.size(); i++) {
            sdp.append(' ').append(i);
        }
        sdp.append("\r\n");
        for (int i = 0; i < kinds.size(); i++) {
            boolean audio = EngineTrack.AUDIO.equals(kinds.get(i));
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
