package com.base.chat.feature.misc;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import android.widget.Toast;

import com.base.chat.feature.main.MainActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowToast;

import host.Driver;
import host.ServerTestBase;

/**
 * The stand-in server for the tests of search, discover, the Me tab and its screens, and what the
 * users do on it over HTTP besides the app.
 */
public abstract class MiscTestBase extends ServerTestBase {

    /** A user of the server, signed up and logged in over HTTP. */
    static class User {
        final String name;
        final String token;
        final int id;

        User(String name) throws Exception {
            this.name = fresh(name);
            MiscTestBase.call(null, "register/submit", "loginname", this.name, "nick", this.name, "pwd", "secret1");
            token = MiscTestBase.call(null, "login/login", "loginname", this.name, "pwd", "secret1").getAsJsonObject().get("token").getAsString();
            id = MiscTestBase.call(token, "user/curr").getAsJsonObject().get("id").getAsInt();
        }

        JsonElement call(String path, String... params) throws Exception {
            return MiscTestBase.call(token, path, params);
        }

        JsonObject curr() throws Exception {
            return call("user/curr").getAsJsonObject();
        }

        /** Binds a phone through the server's SMS check, so the Me tab does not ask for one. */
        String bindPhone() throws Exception {
            String phone = "138" + (10000000 + id);
            call("sms/beforeCheck", "type", "1", "phone", phone);
            call("sms/send", "type", "1", "phone", phone, "captcha", "ok");
            call("user/bindPhone", "code", server.smsCode(phone), "phone", phone, "email", "", "pwd", "secret1", "loginname", name);
            return phone;
        }
    }

    /** Starts the app and logs the user in through the login screen. */
    static Driver open(User user) {
        return loginAs(user.name, "secret1");
    }

    /** Logs in a user with a bound phone (one without is sent to bind one first): the home screen. */
    static Driver login(User user) throws Exception {
        user.bindPhone();
        Driver driver = open(user);
        assertTrue(driver.screen(), driver.current() instanceof MainActivity);
        return driver;
    }

    /** The text of the latest toast (the app's toasts carry it in a view of their own). */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        TextView message = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return message != null ? message.getText().toString() : String.valueOf(ShadowToast.getTextOfLatestToast());
    }
}
