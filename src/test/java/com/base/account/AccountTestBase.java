package com.base.account;

import android.widget.TextView;

import host.Driver;
import host.ServerTestBase;

/**
 * The stand-in chat server for the account screens' tests, and what a user of them does beside
 * the app: sign up on the server, read the SMS that it "sends", pass the picture check.
 */
public abstract class AccountTestBase extends ServerTestBase {

    /** Signs up on the server itself, as another device would. */
    static void signUp(String loginname, String pwd) throws Exception {
        call(null, "register/submit", "loginname", loginname, "nick", loginname, "pwd", pwd);
    }

    /** Types the characters that the picture check shows, and confirms. */
    static void passCheck(Driver driver) {
        TextView code = (TextView) driver.find("verify_code_text");
        driver.type("verify_input", code.getText().toString());
        driver.click("verify_ok");
        driver.settle(1500);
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
}
