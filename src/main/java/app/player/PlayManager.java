package app.player;

import android.app.Application;

/**
 * Video player setup at start. The app plays through the system MediaPlayer (software decoding,
 * as TmdApplication logs), the video player's default kernel, so there is no other kernel to pick.
 */
public final class PlayManager {

    public static void initManager(Application application) {
    }
}
