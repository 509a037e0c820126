/*
 * Posts simple notifications through NotificationUtils via a process-wide singleton. Each show
 * uses the next integer id so notifications stack instead of replacing each other. cancelAll
 * clears them and restarts numbering at 0.
 */
package app.common2;

import android.app.Activity;
import android.app.PendingIntent;

import com.blankj.utilcode.util.NotificationUtils;
import com.blankj.utilcode.util.Utils;

import com.l3uq7.d9k33.R;

import androidx.core.app.NotificationCompat;

public class NotificationHelper {

    public static NotificationHelper getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Post-incremented in show, so the first notification after start or cancelAll gets id 0.
     */
    public int nextId = 0;

    public void cancelAll() {
        NotificationUtils.cancelAll();
        nextId = 0;
    }

    public void show(final Activity activity, final CharSequence title, final CharSequence text,
                     String channelId) {
        // Tapping reopens the activity with its current intent. Request code 0 with
        // FLAG_UPDATE_CURRENT makes notifications whose intents match under Intent.filterEquals
        // share one PendingIntent carrying the latest extras.
        NotificationUtils.notify(nextId++, new Utils.Consumer<NotificationCompat.Builder>() {
            @Override
            public void accept(NotificationCompat.Builder builder) {
                builder.setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setContentIntent(PendingIntent.getActivity(activity,
                        0,
                        activity.getIntent(),
                        PendingIntent.FLAG_UPDATE_CURRENT))
                    .setAutoCancel(true);
            }
        });
    }

    public static class SingletonHolder {

        /**
         * Created eagerly when SingletonHolder is first loaded.
         */
        public static NotificationHelper INSTANCE = new NotificationHelper();

        public static NotificationHelper getInstance() {
            return INSTANCE;
        }

    }
}
