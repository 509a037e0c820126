package org.webrtc;

/**
 * Stand-in for org.webrtc.RtpSender (a native object, see PeerConnectionFactory): sends a local
 * track to the other side.
 */
public class RtpSender {
    private final MediaStreamTrack track;

    RtpSender(MediaStreamTrack track) {
        this.track = track;
    }

    public MediaStreamTrack track() {
        return track;
    }
}
