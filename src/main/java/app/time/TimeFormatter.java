package app.time;

import java.util.Locale;

/** 时长格式化 */
public class TimeFormatter {

    /**
     * Seconds as "mm:ss", or "HH:mm:ss" from one hour up; e.g. 75 gives "01:15" and 3725 gives
     * "01:02:05".
     */
    public static String formatDuration(long seconds) {
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, secs);
    }
}
