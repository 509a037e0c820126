package social;

/**
 * Stand-in for the third-party sign-in library's SocialManager: holds the one SocialHelper.
 */
public class SocialManager {

    public static final SocialManager INSTANCE = new SocialManager();

    public final SocialHelper socialHelper = new SocialHelper();

    private SocialManager() {
    }
}
