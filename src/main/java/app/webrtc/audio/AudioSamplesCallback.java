package app.webrtc.audio;

import org.webrtc.audio.JavaAudioDeviceModule;

/**
 * Hears the recorded audio samples of a call (the audio device's samples-ready callback).
 */
public interface AudioSamplesCallback extends JavaAudioDeviceModule.SamplesReadyCallback {
}
