/*
 * Exposes the speaker and receiver AudioRoute values as named constants.
 */
package app.galvetra;

import app.call4.AudioRoute;

public class CallAudioRoutes {
  public static final AudioRoute speakerRoute = AudioRoute.SPEAKER;
  public static final AudioRoute receiverRoute = AudioRoute.RECEIVER;
}
