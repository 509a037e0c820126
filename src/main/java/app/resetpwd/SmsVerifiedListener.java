/*
 * Told when the server accepts an SMS code checked by the reset presenter.
 */
package app.resetpwd;

public interface SmsVerifiedListener {
    void onSmsVerified();
}
