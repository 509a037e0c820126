package auth.sms;

/**
 * Told once the SMS code has been sent.
 */
public interface SmsSendListener {
    void onCodeSent();
}
