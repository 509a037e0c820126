/*
 * Starts a local HTTP server for each test that mimics four endpoints, and drives the real request
 * classes against it, waiting on the main looper for their callbacks. Shared state is set up and
 * undone around each test: the chat.server property, the static ImageUrlResolver.provider, and the
 * application behind Utils. Every endpoint except login returns data only when the session cookie
 * carries the token that login issues for the name ann.
 */
package app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.Utils;

import com.oblaria.httpclient.model.request.ChatListReq;
import com.oblaria.httpclient.model.request.LoginReq;
import com.oblaria.httpclient.model.request.UserCurrReq;
import com.oblaria.httpclient.model.request.UserInfoReq;
import com.oblaria.httpclient.model.response.ChatListResp;
import com.oblaria.httpclient.model.response.LoginResp;
import com.oblaria.httpclient.model.response.UserCurrResp;
import com.oblaria.httpclient.model.response.UserInfoResp;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.gateway.ServerInfoProvider;
import app.http2.BaseResponseCallback;
import app.http3.HttpSettings;
import app.http3.ImageUrlResolver;

/**
 * Requests go from the request classes through TmdHttpClient to a local server (its address from
 * the Kiwi gateway, the saved token as the session cookie) and back into their response classes;
 * an error answer and a refused connection each reach the failure path.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TmdHttpClientTest {
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port; the real port is read back from getAddress
        // when chat.server is set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Login returns the token "tok-" plus the loginname only when pwd is "secret". So
        // loginname ann yields tok-ann, the one token loggedIn accepts; any other password gets
        // code 1002.
        server.createContext("/mytio/login/login.tio_x", ex -> {
            String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String name = param(form, "loginname");
            answer(ex, "secret".equals(param(form, "pwd"))
                    ? "{\"ok\":true,\"code\":0,\"data\":{\"token\":\"tok-" + name + "\"}}"
                    : "{\"ok\":false,\"code\":1002,\"msg\":\"密码错误\"}");
        });
        server.createContext("/mytio/user/curr.tio_x", ex -> answer(ex, loggedIn(ex)
                ? "{\"ok\":true,\"code\":0,\"data\":{\"id\":7,\"nick\":\"Ann\",\"roles\":[\"1\"],\"permission\":{\"batchSend\":1}}}"
                : "{\"ok\":false,\"code\":1001,\"msg\":\"未登录\"}"));
        // Echoes the uid query parameter as the user id, so uid 9 comes back as id 9 and shows
        // that the query reached the server.
        server.createContext("/mytio/user/info.tio_x", ex -> answer(ex, loggedIn(ex)
                ? "{\"ok\":true,\"code\":0,\"data\":{\"id\":" + param(ex.getRequestURI().getRawQuery(), "uid") + ",\"nick\":\"Bob\"}}"
                : "{\"ok\":false,\"code\":1001,\"msg\":\"未登录\"}"));
        server.createContext("/mytio/chat/list.tio_x", ex -> answer(ex, loggedIn(ex)
                ? "{\"ok\":true,\"code\":0,\"data\":[{\"id\":\"c1\",\"name\":\"Bob\",\"chatmode\":1,\"notreadcount\":2}]}"
                : "{\"ok\":false,\"code\":1001,\"msg\":\"未登录\"}"));
        server.start();
        // Settings are read through Utils.getApp(): this test's application, not an earlier one's.
        Utils.init(RuntimeEnvironment.getApplication());
        // Points the client at this server as host:port; tearDown clears it so no later test sees
        // a stopped server's port.
        System.setProperty("chat.server", "127.0.0.1:" + server.getAddress().getPort());
        ImageUrlResolver.provider = new ServerInfoProvider();
        TmdHttpClient.getInstance();
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Undoes setUp's shared settings, since the property and the static provider would
        // otherwise outlive this test.
        System.clearProperty("chat.server");
        ImageUrlResolver.provider = null;
    }

    private static boolean loggedIn(HttpExchange ex) {
        // Compares the whole Cookie header, so only exactly tio_session=tok-ann passes; another
        // token or an extra cookie counts as signed out.
        return "tio_session=tok-ann".equals(ex.getRequestHeaders().getFirst("Cookie"));
    }

    /**
     * Finds name=value in an &-joined string and URL-decodes the value. For "uid=9&x=1" and uid it
     * returns "9", and it returns null when the name is absent.
     */
    private static String param(String form, String name) {
        for (String pair : form.split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static void answer(HttpExchange ex, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Records whichever callback arrives, success data or failure message, and marks it done for
     * await.
     */
    private static class Result<T> extends BaseResponseCallback<T> {
        T data;
        String error;
        boolean done;

        @Override
        public void onSuccess(T resp) {
            data = resp;
            done = true;
        }

        @Override
        public void onFailure(String msg) {
            error = msg;
            done = true;
        }

        /**
         * Polls up to 500 times with 10 ms sleeps, about five seconds, idling the main looper each
         * time so anything posted to it runs. It fails with "no answer" if neither callback came.
         */
        Result<T> await() throws InterruptedException {
            for (int i = 0; i < 500 && !done; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue("no answer", done);
            return this;
        }
    }

    @Test
    public void loginSavesTokenThatSignsInTheCurrentUser() throws Exception {
        Result<LoginResp> login = new Result<>();
        // byPassword takes the password first and the login name second, as the tok-ann answer
        // shows.
        LoginReq.byPassword("secret", "ann").post(login);
        assertEquals("tok-ann", login.await().data.token);
        assertEquals("tok-ann", HttpSettings.getToken());

        Result<UserCurrResp> curr = new Result<>();
        new UserCurrReq().post(curr);
        assertEquals("Ann", curr.await().data.nick);
        // The current-user call also stores id 7, manager status from roles ["1"] and batchSend 1
        // into HttpSettings.
        assertEquals(7, HttpSettings.getCurrUserId());
        assertTrue(HttpSettings.isManagerAccount());
        assertEquals(1, HttpSettings.getPermissionBatchSend());
    }

    @Test
    public void userInfoIsAskedWithItsQueryAndCookie() throws Exception {
        HttpSettings.setToken("tok-ann");
        Result<UserInfoResp> info = new Result<>();
        // Goes through enqueueGet directly, so the uid reaches the server in the query string that
        // the handler reads.
        TmdHttpClient.enqueueGet(new UserInfoReq("9"), info);
        assertEquals(9, info.await().data.id);
        assertEquals("Bob", info.data.nick);
    }

    @Test
    public void chatListComesBackAsItsItems() throws Exception {
        HttpSettings.setToken("tok-ann");
        Result<ChatListResp> list = new Result<>();
        new ChatListReq().post(list);
        ChatListResp chats = list.await().data;
        // The list response is itself the list: one chat, whose notreadcount of 2 is read back
        // through its getter.
        assertEquals(1, chats.size());
        assertEquals("Bob", chats.get(0).name);
        assertEquals(2, chats.get(0).getNotreadcount());
    }

    @Test
    public void errorAnswerReachesFailure() throws Exception {
        Result<LoginResp> login = new Result<>();
        LoginReq.byPassword("wrong", "ann").post(login);
        // The server's msg text reaches onFailure unchanged, and a failed login leaves the saved
        // token empty.
        assertEquals("密码错误", login.await().error);
        assertNull(login.data);
        assertEquals("", HttpSettings.getToken());
    }

    @Test
    public void refusedConnectionReachesFailure() throws Exception {
        // Stopping the server first makes the connection fail, so the failure comes from the
        // client rather than from a server answer.
        server.stop(0);
        Result<ChatListResp> list = new Result<>();
        new ChatListReq().post(list);
        assertTrue(list.await().error, list.error.startsWith("网络连接异常"));
    }
}
