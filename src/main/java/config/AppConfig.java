package config;

/**
 * Which rows the settings screen shows.
 */
public final class AppConfig {
    /** Hides the log-out button. */
    public static boolean hideLogout = false;
    /** Shows the row to the list of logged-in devices. */
    public static boolean showEquipment = true;
    /** Shows the switch that lets others find me by searching. */
    public static boolean showSearchMeAuth = true;
}
