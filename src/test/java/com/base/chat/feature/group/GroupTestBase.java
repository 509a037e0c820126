package com.base.chat.feature.group;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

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
 * The stand-in server for the group screens' tests, and what the other users do on it through its
 * HTTP paths: sign up, log in, make friends, make and join groups.
 */
public abstract class GroupTestBase {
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

    /** A user of the server; name is his nick, his account a phone number (so no phone is asked for). */
    static class User {
        final String name;
        final String phone;
        final String token;
        final int id;

        User(String name) throws Exception {
            this.name = name;
            phone = String.format("139%08d", serial);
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

    /** A user name not used before in this server. */
    static String fresh(String name) {
        return name + (++serial);
    }

    /** POSTs to /mytio/PATH.tio_x as the token's user; the answer's data, or AssertionError with its msg. */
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
    static Driver login(User user) {
        // as after a fresh start: no IM connection left from an earlier test's user in this JVM
        im.ImClient.getInstance().stop();
        Driver driver = new Driver().launch();
        driver.settle(1000);
        driver.type("et_account", user.phone);
        driver.type("et_password", "secret1");
        driver.click("btn_ok");
        driver.settle(3000);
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
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        CharSequence text = ShadowToast.getTextOfLatestToast();
        if (text != null && text.length() > 0) {
            return text.toString();
        }
        return toast == null || toast.getView() == null ? null : texts(toast.getView()).trim();
    }

    /** The texts of the rows of the first RecyclerView on the screen, one line per row. */
    static String rows(Driver driver) {
        RecyclerView list = find(driver.root(), RecyclerView.class);
        StringBuilder out = new StringBuilder();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            out.append(texts(list.getChildAt(i))).append('\n');
        }
        return out.toString();
    }

    /** The row of the first RecyclerView that shows this text. */
    static View row(Driver driver, String text) {
        RecyclerView list = find(driver.root(), RecyclerView.class);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text + " in\n" + driver.screen());
    }

    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (child.getVisibility() == View.VISIBLE) {
                    out.append(texts(child));
                }
            }
        }
        return out.toString();
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
