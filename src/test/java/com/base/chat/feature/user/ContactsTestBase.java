package com.base.chat.feature.user;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.base.chat.feature.main.MainActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;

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
 * The stand-in server for the contacts tests, and what the other users do on it through its HTTP
 * paths: sign up, log in, ask to be friends, agree.
 */
public abstract class ContactsTestBase {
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

    /** A user of the server, signed up and logged in over HTTP; name is his nick, his account a phone number (so no phone is asked for). */
    static class User {
        final String name;
        final String phone;
        final String token;
        final int id;

        User(String name) throws Exception {
            this.name = name + (++serial);
            phone = String.format("137%08d", serial);
            ContactsTestBase.call(null, "register/submit", "loginname", phone, "nick", this.name, "pwd", "secret1");
            token = ContactsTestBase.call(null, "login/login", "loginname", phone, "pwd", "secret1").getAsJsonObject().get("token").getAsString();
            id = ContactsTestBase.call(token, "user/curr").getAsJsonObject().get("id").getAsInt();
        }

        JsonElement call(String path, String... params) throws Exception {
            return ContactsTestBase.call(token, path, params);
        }

        /** Asks other to be friends; the request's id. */
        int apply(User other, String greet) throws Exception {
            return call("chat/friendApply", "touid", String.valueOf(other.id), "greet", greet).getAsJsonObject().get("id").getAsInt();
        }

        void befriend(User other) throws Exception {
            other.call("chat/dealApply", "applyid", String.valueOf(apply(other, "hi")), "remarkname", "");
        }

        boolean isFriendOf(User other) throws Exception {
            return call("chat/isFriend", "touid", String.valueOf(other.id)).getAsInt() == 1;
        }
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
        Driver driver = new Driver().launch();
        driver.settle(1000);
        driver.type("et_account", user.phone);
        driver.type("et_password", "secret1");
        driver.click("btn_ok");
        driver.settle(3000);
        assertTrue(driver.screen(), driver.current() instanceof MainActivity);
        return driver;
    }

    /** Opens the contacts tab of the home screen. */
    static void openContacts(Driver driver) {
        driver.click("通讯录");
        driver.settle(1500);
    }

    static String toast() {
        CharSequence text = Driver.toastText();
        return text == null ? null : text.toString();
    }

    /** Whether the current screen shows a fragment of this class. */
    static boolean shows(Driver driver, Class<?> type) {
        for (Fragment f : ((FragmentActivity) driver.current()).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return true;
            }
        }
        return false;
    }

    /** The texts of the rows of the first list (ListView or RecyclerView) on the screen, one line per row. */
    static String rows(Driver driver) {
        ViewGroup list = list(driver.root());
        StringBuilder out = new StringBuilder();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            out.append(texts(list.getChildAt(i))).append('\n');
        }
        return out.toString();
    }

    /** The row of the first list on the screen that shows this text. */
    static View row(Driver driver, String text) {
        ViewGroup list = list(driver.root());
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text + " in\n" + driver.screen());
    }

    /** Taps the row of the first list that shows this text. */
    static void tapRow(Driver driver, String text) {
        View row = row(driver, text);
        ViewGroup list = list(driver.root());
        if (list instanceof AbsListView) {
            AbsListView listView = (AbsListView) list;
            int position = listView.getFirstVisiblePosition() + listView.indexOfChild(row);
            listView.performItemClick(row, position, position);
        } else {
            row.performClick();
        }
        driver.settle(1500);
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

    /** The list of the screen: a ListView (the contacts tab) before a RecyclerView (the chat tab beside it). */
    static ViewGroup list(View view) {
        ViewGroup list = find(view, AbsListView.class);
        return list != null ? list : find(view, RecyclerView.class);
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
