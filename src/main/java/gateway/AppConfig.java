package gateway;

/**
 * Start switches that SplashActivity reads.
 */
public final class AppConfig {
    /** The server addresses come through the Kiwi SDK, which is restarted before the first request. */
    public static boolean kiwiEnabled = true;
    /** Installs ContextInterceptor at the splash screen. */
    public static boolean interceptorEnabled = false;
}
