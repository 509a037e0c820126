package org.webrtc;

/**
 * Stand-in for org.webrtc.RtpReceiver (a native object, see PeerConnectionFactory): receives one
 * track of the other side.
 */
public class RtpReceiver {
    private final MediaStreamTrack track;

    RtpReceiver(MediaStreamTrack track) {
        this.track = track;
    }

    public MediaStreamTrack track() {
        return track;
    }
}
