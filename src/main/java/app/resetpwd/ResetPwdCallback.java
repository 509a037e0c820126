package app.resetpwd;

/**
 * Told once the SMS code has been sent.
 */
public interface ResetPwdCallback {
    void onCodeSent();
}
