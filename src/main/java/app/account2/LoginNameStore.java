/*
 * Reads and writes the saved login name under one settings key; reading gives null when nothing is
 * stored.
 */
package app.account2;

import app.common.SettingsStore;

public class LoginNameStore {

    public static String getLoginName() {
        return SettingsStore.getString("TioAccountKey_loginName", null);
    }

    public static void setLoginName(String loginName) {
        SettingsStore.putValue("TioAccountKey_loginName", loginName, true);
    }
}
