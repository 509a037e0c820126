package org.webrtc;

/**
 * Stand-in for org.webrtc.AudioTrack (a native object, see PeerConnectionFactory): the
 * microphone's track, or the other side's.
 */
public class AudioTrack extends MediaStreamTrack {
    AudioTrack() {
        super(AUDIO_TRACK_KIND);
    }
}
