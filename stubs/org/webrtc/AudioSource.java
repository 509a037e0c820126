package org.webrtc;

/**
 * Stand-in for org.webrtc.AudioSource (a native object, see PeerConnectionFactory): the
 * microphone's source; the engine records through the audio device module.
 */
public class AudioSource extends MediaSource {
}
