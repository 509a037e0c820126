package com.base.chat.feature.misc;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import android.widget.Toast;

import com.base.chat.feature.main.MainActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import host.Driver;
import stubserver.ChatServer;

/**
 * The stand-in server for the tests of search, discover, the Me tab and its screens, and what the
 * users do on it over HTTP besides the app.
 */
public abstract class MiscTestBase {
    static ChatServer server;
    static String base;
    static int serial;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            int port;
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            server = ChatServer.start(port);
            base = "http://127.0.0.1:" + port;
        }
        System.setProperty("chat.server", base.substring("http://".length()));
    }

    /** A user of the server, signed up and logged in over HTTP. */
    static class User {
        final String name;
        final String token;
        final int id;

        User(String name) throws Exception {
            this.name = name + (++serial);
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

    /** POSTs to /mytio/PATH.tio_x as the token's user; the answer's data. */
    static JsonElement call(String token, String path, String... params) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + "/mytio/" + path + ".tio_x").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        if (token != null) {
            c.setRequestProperty("Cookie", "tio_session=" + token);
        }
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            form.append(form.length() > 0 ? "&" : "").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            if (!answer.get("ok").getAsBoolean()) {
                throw new AssertionError(path + ": " + answer.get("msg").getAsString());
            }
            return answer.get("data");
        }
    }

    /** Starts the app and logs the user in through the login screen. */
    static Driver open(User user) {
        Driver driver = new Driver().launch();
        driver.settle(1000);
        driver.type("et_account", user.name);
        driver.type("et_password", "secret1");
        driver.click("btn_ok");
        driver.settle(3000);
        return driver;
    }

    /** Logs in a user with a bound phone (one without is sent to bind one first): the home screen. */
    static Driver login(User user) throws Exception {
        user.bindPhone();
        Driver driver = open(user);
        assertTrue(driver.screen(), driver.current() instanceof MainActivity);
        return driver;
    }

    /** The text of the latest toast (the app's toasts carry it in a view of their own). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        TextView message = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return message != null ? message.getText().toString() : String.valueOf(ShadowToast.getTextOfLatestToast());
    }
}
