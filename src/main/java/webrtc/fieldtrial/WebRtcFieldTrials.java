/*
 * Builds a WebRTC field-trial string by appending "name/Enabled/" entries: the two FlexFEC entries
 * when echo cancel is on, the VP8 entry every time, and the resampling entry when recording is on.
 */
package webrtc.fieldtrial;

import app.call4.CallConfig;

public class WebRtcFieldTrials {
    public static String buildFieldTrials(CallConfig config) {
        String fieldTrials = "";

        if (config.isEchoCancelEnabled()) {
            fieldTrials += "WebRTC-FlexFEC-03-Advertised/Enabled/";
            fieldTrials += "WebRTC-FlexFEC-03/Enabled/";
        }

        fieldTrials += "WebRTC-IntelVP8/Enabled/";

        if (config.isRecordEnabled()) {
            fieldTrials += "WebRTC-Audio-MinimizeResamplingOnMobile/Enabled/";
        }

        return fieldTrials;
    }
}
