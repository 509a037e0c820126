package login;

/**
 * Where the saved login stands when the home screen starts.
 */
public final class LoginStatus {

    public enum State {
        /** No token is saved. */
        TokenNull,
        /** A token is saved but no user is logged in with it. */
        UnLogin,
        /** The IM server's address can't be found. */
        ImServerNull,
        /** Logged in, with an IM server to talk to. */
        Logined
    }
}
