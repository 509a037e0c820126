/*
 * Holds a call's settings as public mutable fields with defaults, read through getters that
 * sometimes expose a field under another name: micEnabled as audio, cameraEnabled as video,
 * streamId as room id and audioProfile as audio mode. Only the camera width, height and frame rate
 * have setters; every other field is changed by direct assignment. Nothing validates or
 * synchronizes the values, so readers see whatever was last written.
 */
package app.call4;

public class CallConfig {

    /**
     * Reported by isAudioEnabled, not by a getter under its own name.
     */
    public boolean micEnabled = false;
    public boolean cameraEnabled = false;
    public boolean speakerOn = false;
    public boolean denoiseEnabled = false;
    public String videoCodec = "VP8";
    /**
     * Echo cancellation starts on while its mobile and WebRtc variants start off; the three flags
     * are independent and nothing here keeps them exclusive.
     */
    public boolean aecEnabled = true;
    public boolean aecMobileEnabled = false;
    public boolean aecWebRtcEnabled = false;
    public boolean agcEnabled = false;
    public boolean beautyEnabled = false;
    public boolean screenShareEnabled = false;
    public boolean frontCamera = true;
    public boolean hdVideoEnabled = false;
    public String audioCodec = "OPUS";
    /**
     * Returned by getAudioMode, so an unset config reports mode 0.
     */
    public int audioProfile = 0;
    public boolean bypassVideoEnabled = false;
    public boolean streamEnabled = true;
    /**
     * Returned by getRoomId, so a config whose id was never assigned reports a null room id.
     */
    public String streamId = null;
    public boolean autoReconnectEnabled = false;
    public boolean localPreviewEnabled = true;

    public CallProfile getProfile() {
        return null;
    }

    public String getVideoCodec() {
        return videoCodec;
    }

    public String getAudioCodec() {
        return audioCodec;
    }

    public int getAudioMode() {
        return audioProfile;
    }

    public String getRoomId() {
        return streamId;
    }

    public boolean isAudioEnabled() {
        return micEnabled;
    }

    public boolean isVideoEnabled() {
        return cameraEnabled;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public boolean isAutoReconnectEnabled() {
        return autoReconnectEnabled;
    }

    public boolean isSpeakerEnabled() {
        return speakerOn;
    }

    public boolean isDenoiseEnabled() {
        return denoiseEnabled;
    }

    public boolean isAecEnabled() {
        return aecEnabled;
    }

    public boolean isAecMobileEnabled() {
        return aecMobileEnabled;
    }

    public boolean isAecWebRtcEnabled() {
        return aecWebRtcEnabled;
    }

    public boolean isAgcEnabled() {
        return agcEnabled;
    }

    public boolean isBeautyEnabled() {
        return beautyEnabled;
    }

    public boolean isScreenShareEnabled() {
        return screenShareEnabled;
    }

    public boolean isHdVideoEnabled() {
        return hdVideoEnabled;
    }

    public boolean isBypassVideoEnabled() {
        return bypassVideoEnabled;
    }

    public boolean isStreamEnabled() {
        return streamEnabled;
    }

    public boolean isLocalPreviewEnabled() {
        return localPreviewEnabled;
    }

    // --- Audio device and field trial switches (AudioDeviceFactory, WebRtcFieldTrials) ---

    /** On: the hardware noise suppressor is not used. */
    public boolean flashEnabled = false;
    /** On: the FlexFEC field trials are set. */
    public boolean echoCancelEnabled = false;
    /** On: the minimize-resampling field trial is set. */
    public boolean recordEnabled = false;

    public boolean isFlashEnabled() {
        return flashEnabled;
    }

    public boolean isEchoCancelEnabled() {
        return echoCancelEnabled;
    }

    public boolean isRecordEnabled() {
        return recordEnabled;
    }

    // --- Camera params ---

    public int videoWidth = 1920;
    /**
     * With videoWidth above, the defaults request 1920x1080 at 30 fps; the setters below store any
     * int as given, including zero or negative values.
     */
    public int videoHeight = 1080;
    public int frameRate = 30;

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public void setVideoWidth(int w) {
        this.videoWidth = w;
    }

    public void setVideoHeight(int h) {
        this.videoHeight = h;
    }

    public void setFrameRate(int fps) {
        this.frameRate = fps;
    }
}
