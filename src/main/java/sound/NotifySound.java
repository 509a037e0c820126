package sound;

import android.media.Ringtone;
import android.media.RingtoneManager;

import com.blankj.utilcode.util.Utils;

/**
 * Plays the notification sound for a message that arrives while the app is in front.
 */
public final class NotifySound {
    private static final NotifySound INSTANCE = new NotifySound();

    public enum NotifyType {
        MSG_NTF_P2P,
        MSG_NTF_GROUP
    }

    public static NotifySound getInstance() {
        return INSTANCE;
    }

    public void play(NotifyType type) {
        Ringtone ringtone = RingtoneManager.getRingtone(Utils.getApp(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (ringtone != null) {
            ringtone.play();
        }
    }
}
