/*
 * Callback for a countdown: a tick carrying seconds, then a finish signal.
 */
package auth.sms;

/**
 * 倒计时回调接口。
 */
public interface CountdownListener {
    void onCountdownTick(int seconds);
    void onCountdownFinished();
}
