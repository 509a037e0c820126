package social;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import sociallogin.SocialLoginListener;

/**
 * Stand-in for the third-party sign-in library's SocialHelper. No sign-in platform (its app or its
 * service) is available here, so each sign-in ends with that answer shown to the user, and the
 * listener gets no account.
 */
public class SocialHelper {

    public void loginWithFirstPlatform(Activity activity, SocialLoginListener listener) {
        notAvailable(activity);
    }

    public void loginWithSecondPlatform(Activity activity, SocialLoginListener listener) {
        notAvailable(activity);
    }

    /**
     * No sign-in was started, so there is no result to take.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static void notAvailable(Activity activity) {
        Toast.makeText(activity, "该登录方式不可用", Toast.LENGTH_SHORT).show();
    }
}
