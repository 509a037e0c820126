package listener;

import wakeup.WakeUpData;

/**
 * Told the data that an install or wake-up link carried into the app.
 */
public interface WakeUpListener {
    void onWakeUp(WakeUpData data);
}
