package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush client SDK's JPushInterface. The push service can't be reached here, so
 * the device never gets a registration id (empty, as before registration), and there is no
 * launcher badge to set.
 */
public class JPushInterface {

    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setBadgeNumber(Context context, int number) {
    }
}
