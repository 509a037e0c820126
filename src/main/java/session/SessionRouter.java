/*
 * A single shared router; openUserProfile opens UserDetailActivity for the given uid and does
 * nothing when the activity is null.
 */
package session;

import android.app.Activity;

import com.base.chat.feature.user.detail.UserDetailActivity;

/**
 * Opens the screens that the session module links to.
 */
public class SessionRouter {

    private static final SessionRouter INSTANCE = new SessionRouter();

    public static SessionRouter getInstance() {
        return INSTANCE;
    }

    public void openUserProfile(Activity activity, String uid) {
        if (activity != null) {
            UserDetailActivity.start(activity, uid);
        }
    }
}
