/*
 * Builds a WebRTC Java audio device module for a call. Every recording and playback error is
 * logged and forwarded as a message to the peer connection listener, so call code can react to
 * audio failures in one place. Start and stop events for recording and playout are only logged.
 * The call configuration decides whether the hardware echo canceler and noise suppressor are used.
 * The samples callback is attached so that recorded audio is also delivered to the caller.
 */
package app.webrtc.audio;

import android.content.Context;

import app.call4.CallConfig;
import app.webrtc.signal.PeerConnectionListener;
import com.base.webrtclib.util.Logger;

import org.webrtc.audio.AudioDeviceModule;
import org.webrtc.audio.JavaAudioDeviceModule;

public class AudioDeviceFactory {
    public static AudioDeviceModule create(CallConfig callConfig, PeerConnectionListener peerConnectionListener, Context context, AudioSamplesCallback samplesReadyCallback) {
        // The init, start and general recording failures all end in the same listener call,
        // passing only the text message, while the start error code appears only in the log.
        JavaAudioDeviceModule.AudioRecordErrorCallback audioRecordErrorCallback = new JavaAudioDeviceModule.AudioRecordErrorCallback() {
            @Override
            public void onWebRtcAudioRecordInitError(String s) {
                Logger.error("onWebRtcAudioRecordInitError: " + s);
                // Only the message string reaches the listener, so it can't tell which audio stage
                // failed.
                peerConnectionListener.onError(s);
            }

            @Override
            public void onWebRtcAudioRecordStartError(JavaAudioDeviceModule.AudioRecordStartErrorCode audioRecordStartErrorCode, String s) {
                Logger.error("onWebRtcAudioRecordStartError: " + audioRecordStartErrorCode + ". " + s);
                peerConnectionListener.onError(s);
            }

            @Override
            public void onWebRtcAudioRecordError(String s) {
                Logger.error("onWebRtcAudioRecordError: " + s);
                peerConnectionListener.onError(s);
            }
        };

        // The playback-side errors mirror the recording side: each is logged and then forwarded as
        // its message alone.
        JavaAudioDeviceModule.AudioTrackErrorCallback audioTrackErrorCallback = new JavaAudioDeviceModule.AudioTrackErrorCallback() {
            @Override
            public void onWebRtcAudioTrackInitError(String s) {
                Logger.error("onWebRtcAudioTrackInitError: " + s);
                peerConnectionListener.onError(s);
            }

            @Override
            public void onWebRtcAudioTrackStartError(JavaAudioDeviceModule.AudioTrackStartErrorCode audioTrackStartErrorCode, String s) {
                Logger.error("onWebRtcAudioTrackStartError: " + audioTrackStartErrorCode + ". " + s);
                peerConnectionListener.onError(s);
            }

            @Override
            public void onWebRtcAudioTrackError(String s) {
                Logger.error("onWebRtcAudioTrackError: " + s);
                peerConnectionListener.onError(s);
            }
        };

        // These state callbacks have no effect beyond logging, so the start and stop of recording
        // don't reach the listener.
        JavaAudioDeviceModule.AudioRecordStateCallback audioRecordStateCallback = new JavaAudioDeviceModule.AudioRecordStateCallback() {
            @Override
            public void onWebRtcAudioRecordStart() {
                Logger.info("Audio recording starts");
            }

            @Override
            public void onWebRtcAudioRecordStop() {
                Logger.info("Audio recording stops");
            }
        };

        JavaAudioDeviceModule.AudioTrackStateCallback audioTrackStateCallback = new JavaAudioDeviceModule.AudioTrackStateCallback() {
            @Override
            public void onWebRtcAudioTrackStart() {
                Logger.info("Audio playout starts");
            }

            @Override
            public void onWebRtcAudioTrackStop() {
                Logger.info("Audio playout stops");
            }
        };
        // The hardware echo canceler follows isAecEnabled directly, while the hardware noise
        // suppressor is the inverse of isFlashEnabled; for example, with flash enabled the
        // suppressor is turned off.
        return JavaAudioDeviceModule.builder(context)
                                    .setSamplesReadyCallback(samplesReadyCallback)
                                    .setUseHardwareAcousticEchoCanceler(callConfig.isAecEnabled())
                                    .setUseHardwareNoiseSuppressor(!callConfig.isFlashEnabled())
                                    .setAudioRecordErrorCallback(audioRecordErrorCallback)
                                    .setAudioTrackErrorCallback(audioTrackErrorCallback)
                                    .setAudioRecordStateCallback(audioRecordStateCallback)
                                    .setAudioTrackStateCallback(audioTrackStateCallback)
                                    .createAudioDeviceModule();
    }

}
