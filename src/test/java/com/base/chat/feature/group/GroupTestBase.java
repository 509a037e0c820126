package com.base.chat.feature.group;

import static org.junit.Assert.assertTrue;

import android.widget.Toast;

import com.base.chat.feature.main.MainActivity;
import com.google.gson.JsonElement;

import org.robolectric.shadows.ShadowToast;

import host.Driver;
import host.ServerTestBase;

/**
 * The stand-in server for the group screens' tests, and what the other users do on it through its
 * HTTP paths: sign up, log in, make friends, make and join groups.
 */
public abstract class GroupTestBase extends ServerTestBase {

    /** A user of the server; name is his nick, his account a phone number (so no phone is asked for). */
    static class User {
        final String name;
        final String phone;
        final String token;
        final int id;

        User(String name) throws Exception {
            this.name = name;
            phone = String.format("136%08d", serial);
            GroupTestBase.call(null, "register/submit", "loginname", phone, "nick", name, "pwd", "secret1");
            token = GroupTestBase.call(null, "login/login", "loginname", phone, "pwd", "secret1").getAsJsonObject().get("token").getAsString();
            id = GroupTestBase.call(token, "user/curr").getAsJsonObject().get("id").getAsInt();
        }

        JsonElement call(String path, String... params) throws Exception {
            return GroupTestBase.call(token, path, params);
        }

        void befriend(User other) throws Exception {
            int apply = call("chat/friendApply", "touid", String.valueOf(other.id), "greet", "hi").getAsJsonObject().get("id").getAsInt();
            other.call("chat/dealApply", "applyid", String.valueOf(apply), "remarkname", "");
        }

        /** A new group of this user and the others (his friends); its id. */
        String group(String name, User... members) throws Exception {
            StringBuilder uids = new StringBuilder();
            for (User m : members) {
                uids.append(uids.length() > 0 ? "," : "").append(m.id);
            }
            return call("chat/createGroup", "name", name, "uidList", uids.toString()).getAsJsonObject().get("groupid").getAsString();
        }
    }

    /** Starts the app and logs the user in through the login screen. */
    static Driver login(User user) {
        // as after a fresh start: no IM connection left from an earlier test's user in this JVM
        im.ImClient.getInstance().stop();
        Driver driver = loginAs(user.phone, "secret1");
        assertTrue(driver.screen(), driver.current() instanceof MainActivity);
        return driver;
    }

    /** Runs the app until the condition holds, for at most 5 seconds (a push from the server may take a moment). */
    static void waitFor(Driver driver, java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            driver.settle(100);
        }
    }

    /** The latest toast's text (ToastUtils shows it in a view of its own). */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        CharSequence text = ShadowToast.getTextOfLatestToast();
        if (text != null && text.length() > 0) {
            return text.toString();
        }
        return toast == null || toast.getView() == null ? null : texts(toast.getView()).trim();
    }
}
