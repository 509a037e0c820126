/*
 * Receives each countdown tick with the seconds remaining, and a notice when it finishes.
 */
package app.resetpwd;

public interface CountdownListener {
    void onCountdownTick(int secondsRemaining);
    void onCountdownFinish();
}
