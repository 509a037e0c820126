/*
 * Integer constants used as icon, badge and empty resource ids.
 */
package app.module;

public final class ResIds {
    public static final int iconRes = 2131230918;
    
    public static final int badgeRes = 2131230919;
    
    public static final int emptyRes = 2131230920;
}
