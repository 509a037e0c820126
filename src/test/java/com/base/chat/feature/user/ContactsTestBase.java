package com.base.chat.feature.user;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.chat.feature.main.MainActivity;
import com.google.gson.JsonElement;

import host.Driver;
import host.ServerTestBase;

/**
 * The stand-in server for the contacts tests, and what the other users do on it through its HTTP
 * paths: sign up, log in, ask to be friends, agree.
 */
public abstract class ContactsTestBase extends ServerTestBase {

    /** A user of the server, signed up and logged in over HTTP; name is his nick, his account a phone number (so no phone is asked for). */
    static class User {
        final String name;
        final String phone;
        final String token;
        final int id;

        User(String name) throws Exception {
            this.name = fresh(name);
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

    /** Starts the app and logs the user in through the login screen. */
    static Driver login(User user) {
        Driver driver = loginAs(user.phone, "secret1");
        assertTrue(driver.screen(), driver.current() instanceof MainActivity);
        return driver;
    }

    /** Opens the contacts tab of the home screen. */
    static void openContacts(Driver driver) {
        driver.click("通讯录");
        driver.settle(1500);
    }

    /** The texts of the rows of the first list (ListView or RecyclerView) on the screen, one line per row. */
    protected static String rows(Driver driver) {
        return rows(list(driver.root()));
    }

    /** The row of the first list on the screen that shows this text. */
    protected static View row(Driver driver, String text) {
        return row(driver, list(driver.root()), text);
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

    /** The list of the screen: a ListView (the contacts tab) before a RecyclerView (the chat tab beside it). */
    static ViewGroup list(View view) {
        ViewGroup list = find(view, AbsListView.class);
        return list != null ? list : find(view, RecyclerView.class);
    }
}
