/*
 * Four call signal constants, two for video and two for audio.
 */
package app.galvetra;

public enum CallSignalType {
  VIDEO_REQ,
  VIDEO_NTF,
  AUDIO_REQ,
  AUDIO_NTF
}
