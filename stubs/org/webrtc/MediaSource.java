package org.webrtc;

/**
 * Stand-in for org.webrtc.MediaSource (a native object, see PeerConnectionFactory); there is no
 * native source to release.
 */
public class MediaSource {
    public void dispose() {
    }
}
