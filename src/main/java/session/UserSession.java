package session;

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
}
