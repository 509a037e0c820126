/*
 * Told when the SMS code has been sent, after the pre-check and the verify dialog.
 */
package app.resetpwd;

public interface SmsSentListener {
    void onSmsSent();
}
