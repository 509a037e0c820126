package app.player;

import android.app.Application;

/**
 * Video player setup at start. The app plays through the system MediaPlayer (software decoding,
 * as TmdApplication logs); the player of stubs/ always does, so there is no player kernel to pick.
 */
public final class PlayManager {

    public static void initManager(Application application) {
    }
}
