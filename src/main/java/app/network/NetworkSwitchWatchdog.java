package app.network;

import app.toast.ToastHelper;

public class NetworkSwitchWatchdog {

    public static long lastCheckTime;
    public static long timeoutMs;

    // Records the first call; later calls past the timeout show the line-switch notice.
    public static void checkNetworkTimeout() {
        long now = System.currentTimeMillis();
        // lastCheckTime is never reset here, so once the timeout has passed, every later call
        // shows the notice.
        if (lastCheckTime <= 0) {
            lastCheckTime = now;
        } else if (now - lastCheckTime > timeoutMs) {
            ToastHelper.showLong("正在自动为您切换网络线路，请稍后重试");
        }
    }
}
