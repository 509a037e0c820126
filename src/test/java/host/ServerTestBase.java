package host;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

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

import stubserver.ChatServer;

/**
 * The stand-in chat server that the feature tests share (one for the test run), its HTTP paths as
 * the other users call them, and what the tests read off the app's screens.
 */
public abstract class ServerTestBase {
    protected static ChatServer server;
    protected static String base;
    protected static int port;
    protected static int serial;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            server = ChatServer.start(port);
            base = "http://127.0.0.1:" + port;
        }
        System.setProperty("chat.server", "127.0.0.1:" + port);
    }

    /** A user name not used before in this server. */
    protected static String fresh(String name) {
        return name + (++serial);
    }

    /** POSTs to /mytio/PATH.tio_x as the token's user; the answer's data, or AssertionError with its msg. */
    protected static JsonElement call(String token, String path, String... params) throws Exception {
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

    /** Starts the app and logs in on the login screen that it starts on. */
    protected static Driver loginAs(String account, String pwd) {
        Driver driver = new Driver().launch();
        driver.settle(1000);
        driver.type("et_account", account);
        driver.type("et_password", pwd);
        driver.click("btn_ok");
        driver.settle(3000);
        return driver;
    }

    /** The latest toast's text. */
    protected static String toast() {
        CharSequence text = Driver.toastText();
        return text == null ? null : text.toString();
    }

    /** Whether the current screen shows a fragment of this class. */
    protected static boolean shows(Driver driver, Class<?> type) {
        for (Fragment f : ((FragmentActivity) driver.current()).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return true;
            }
        }
        return false;
    }

    /** The texts of the rows of the first RecyclerView on the screen, one line per row. */
    protected static String rows(Driver driver) {
        return rows(find(driver.root(), RecyclerView.class));
    }

    /** The texts of the rows of this list, one line per row. */
    protected static String rows(ViewGroup list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            out.append(texts(list.getChildAt(i))).append('\n');
        }
        return out.toString();
    }

    /** The row of the first RecyclerView on the screen that shows this text. */
    protected static View row(Driver driver, String text) {
        return row(driver, find(driver.root(), RecyclerView.class), text);
    }

    /** The row of this list on the driver's screen that shows this text. */
    protected static View row(Driver driver, ViewGroup list, String text) {
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text + " in\n" + driver.screen());
    }

    /** The texts of the view's visible text views, each followed by a space. */
    protected static String texts(View view) {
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

    /** The first shown view of this class in the tree under view. */
    protected static <T extends View> T find(View view, Class<T> type) {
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
