package app.gateway;

/**
 * Switches of the gateway (guest) mode: the home screen signs up a guest account by itself when no
 * login is saved, and the Me tab hides the account entry. Off by default.
 */
public final class GatewayConfig {
    /** Log in by automatic registration instead of opening the login screen. */
    public static boolean enabled = false;
    /** Hide the account entry of the Me tab. */
    public static boolean hideAccount = false;
}
