package session;

import android.text.TextUtils;

import app.http3.HttpSettings;

/**
 * Pairs a profile with its credentials; both are stored exactly as passed, null included.
 */
public class UserSession {
    public ProfileInfo profile;
    public Credentials account;

    public UserSession(ProfileInfo profile, Credentials account) {
        this.profile = profile;
        this.account = account;
    }

    /**
     * The signed-in user (id, nick, avatar and the session token), or null while nobody is
     * signed in.
     */
    public static UserSession getCurrentUser() {
        if (HttpSettings.getCurrUserId() == 0 || TextUtils.isEmpty(HttpSettings.getToken())) {
            return null;
        }
        return new UserSession(
                new ProfileInfo(String.valueOf(HttpSettings.getCurrUserId()), HttpSettings.getCurrUserNick(), HttpSettings.getAvatar(), null),
                new Credentials(HttpSettings.getSessionCookieName(), HttpSettings.getToken()));
    }
}
