package app.login;

/**
 * Told once the SMS code has been sent.
 */
public interface VerifyListener {
    void onSmsSent();
}
