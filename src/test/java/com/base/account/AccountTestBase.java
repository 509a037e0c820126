package com.base.account;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.BeforeClass;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import host.Driver;
import stubserver.ChatServer;

/**
 * The stand-in chat server for the account screens' tests, and what a user of them does beside
 * the app: sign up on the server, read the SMS that it "sends", pass the picture check.
 */
public abstract class AccountTestBase {
    static ChatServer server;
    static String base;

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

    /** Signs up on the server itself, as another device would. */
    static void signUp(String loginname, String pwd) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + "/mytio/register/submit.tio_x").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        String form = "loginname=" + URLEncoder.encode(loginname, "UTF-8") + "&nick=" + URLEncoder.encode(loginname, "UTF-8")
                + "&pwd=" + URLEncoder.encode(pwd, "UTF-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    /** Types the characters that the picture check shows, and confirms. */
    static void passCheck(Driver driver) {
        TextView code = (TextView) driver.find("verify_code_text");
        driver.type("verify_input", code.getText().toString());
        driver.click("verify_ok");
        driver.settle(1500);
    }

    /** Whether the current screen shows a fragment of this class. */
    static boolean shows(Driver driver, Class<?> type) {
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) driver.current()).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return true;
            }
        }
        return false;
    }

    /** Logs in on the login screen that the app starts on. */
    static Driver loginAs(String name, String pwd) {
        Driver driver = new Driver().launch();
        driver.settle(1000);
        driver.type("et_account", name);
        driver.type("et_password", pwd);
        driver.click("btn_ok");
        driver.settle(3000);
        return driver;
    }

    /** The Me tab's 账号与安全 entry. */
    static void openAccount(Driver driver) {
        driver.click("我");
        driver.settle(1500);
        driver.click("账号与安全");
        driver.settle(1500);
    }

    /** The code an authenticator app shows now for this Base32 secret (RFC 6238). */
    static String totp(String base32) throws Exception {
        java.io.ByteArrayOutputStream key = new java.io.ByteArrayOutputStream();
        int buf = 0, bits = 0;
        for (char c : base32.toCharArray()) {
            buf = buf << 5 | "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".indexOf(c);
            bits += 5;
            if (bits >= 8) {
                key.write(buf >> (bits - 8) & 0xff);
                bits -= 8;
            }
        }
        javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA1");
        mac.init(new javax.crypto.spec.SecretKeySpec(key.toByteArray(), "HmacSHA1"));
        byte[] h = mac.doFinal(java.nio.ByteBuffer.allocate(8).putLong(System.currentTimeMillis() / 30000).array());
        int o = h[h.length - 1] & 0xf;
        int bin = (h[o] & 0x7f) << 24 | (h[o + 1] & 0xff) << 16 | (h[o + 2] & 0xff) << 8 | (h[o + 3] & 0xff);
        return String.format("%06d", bin % 1000000);
    }

    static stubserver.State.User user(String loginname) {
        for (stubserver.State.User u : server.state.users.values()) {
            if (loginname.equals(u.loginname) && u.status != 2) {
                return u;
            }
        }
        return null;
    }

    static String toast() {
        CharSequence text = Driver.toastText();
        return text == null ? null : text.toString();
    }
}
