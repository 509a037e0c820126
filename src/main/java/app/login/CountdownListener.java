/*
 * Receives remaining-count ticks and a finish signal from a countdown.
 */
package app.login;

public interface CountdownListener {

    void onFinish();

    void onTick(int remaining);
}
