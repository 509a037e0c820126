package im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblaria.imclient.model.body.LoginReq;
import com.oblaria.imclient.model.body.wx.WxGroupChatReq;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.chat.db.ChatMsg;
import app.core.CoreManager;
import app.data.repo.ChatListRepository;
import app.data.repo.ChatMessageRepository;
import app.event.EventBus;
import app.gateway.ServerInfoProvider;
import app.http.TmdHttpClient;
import app.http3.HttpSettings;
import app.http3.ImageUrlResolver;
import app.packet.PacketCoder;
import app.packet.PacketFactory;
import app.socket.SocketState;
import com.oblaria.imclient.model.DeviceType;
import event.ChatTableEvent;
import stubserver.ChatServer;
import tio.TioStateEvent;

/** The IM client against the stand-in chat server (stubs/stubserver). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImClientTest {

    /**
     * Subscribers may add to this list from a socket thread while the test thread scans it in
     * await and firstEvent. A copy-on-write list lets those scans run without a
     * ConcurrentModificationException.
     */
    final List<Object> events = new CopyOnWriteArrayList<>();
    int port;
    ChatServer server;

    @Subscribe
    public void onState(TioStateEvent event) {
        // Only the state is kept, so tests check for it with
        // events.contains(TioStateEvent.State.X).
        events.add(event.state);
    }

    @Subscribe
    public void onChatTable(ChatTableEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port. The socket is closed at once, so
        // ChatServer.start(port) can bind it later; port + 1, used for the server's socket, is not
        // checked here.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // The address is set before any client starts, so each test's ImClient dials the port its
        // server will use, or finds it closed until then.
        System.setProperty("chat.server", "127.0.0.1:" + port);
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        CoreManager.init(app);
        ImageUrlResolver.provider = new ServerInfoProvider();
        TmdHttpClient.getInstance();
        EventBus.getInstance().getBus().register(this);
    }

    @After
    public void tearDown() {
        // The client is stopped before the test is unsubscribed. server is null when a test failed
        // before starting one, or never started it.
        ImClient.getInstance().stop();
        EventBus.getInstance().getBus().unregister(this);
        CoreManager.release();
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Polls up to 400 times with 25 ms sleeps, about 10 s in all. Each round idles the main looper
     * so events posted there are delivered. If the condition still fails, the final assert fails
     * with "timed out".
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            // socket events may be handed to the main thread
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    JsonObject call(String path, String form, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/mytio/" + path + ".tio_x").openConnection();
        c.setDoOutput(true);
        if (token != null) {
            // The login token travels as the tio_session cookie.
            c.setRequestProperty("Cookie", "tio_session=" + token);
        }
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        JsonObject resp = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        // Every call must answer ok true; otherwise the test fails with the whole response as its
        // message.
        assertTrue(resp.toString(), resp.get("ok").getAsBoolean());
        return resp;
    }

    String login(String name) throws Exception {
        // Each test starts a fresh server, so registering a fixed name again does not collide. The
        // password is the same for every user.
        call("register/submit", "loginname=" + name + "&nick=" + name + "&pwd=123456", null);
        return call("login/login", "loginname=" + name + "&pwd=123456", null).getAsJsonObject("data").get("token").getAsString();
    }

    /**
     * Returns the earliest event of the type in arrival order, or null while none has come.
     */
    ChatTableEvent firstEvent(int type) {
        for (Object e : events) {
            if (e instanceof ChatTableEvent && ((ChatTableEvent) e).type == type) {
                return (ChatTableEvent) e;
            }
        }
        return null;
    }

    @Test
    public void loggedInClientSyncsAndReceivesAFriendsMessage() throws Exception {
        server = ChatServer.start(port);
        String tokenA = login("anna");
        String tokenB = login("bert");
        int uidA = call("user/curr", "", tokenA).getAsJsonObject("data").get("id").getAsInt();
        call("user/updatValid", "fdvalidtype=2", tokenA);
        // bert adds anna as a friend. The answer gives bert's own chat link id, which his socket
        // message below is sent to.
        String chatOfB = call("chat/addFriend", "touid=" + uidA, tokenB).getAsJsonObject("data").get("chatlinkid").getAsString();
        // The client logs in as anna with her token and user id.
        HttpSettings.setToken(tokenA);
        HttpSettings.setCurrUserId(uidA);

        ImClient.getInstance().start();
        // the server answers the login with 600: the chat list comes over HTTP, then the ack
        await(() -> firstEvent(ChatTableEvent.TYPE_SYNC) != null);
        assertEquals(SocketState.CONNECTED, ImClient.getInstance().getState());
        // anna's side of the new chat is taken from the first chat in the first sync event, then
        // checked in the local chat list.
        String chatOfA = firstEvent(ChatTableEvent.TYPE_SYNC).chats.get(0).id;
        assertTrue(ChatListRepository.findChatById(chatOfA) != null);

        // bert sends "hi" from his own socket
        PacketCoder coder = new PacketCoder();
        // The server takes socket clients on port + 1. bert's frames are his login and then the
        // message "hi".
        try (Socket bert = new Socket("127.0.0.1", port + 1)) {
            OutputStream out = bert.getOutputStream();
            for (Object body : new Object[]{new LoginReq(tokenB, DeviceType.ANDROID.getValue()), new WxGroupChatReq("hi", chatOfB, null, null)}) {
                ByteBuffer frame = coder.encode(PacketFactory.create(body));
                // Only bytes up to limit() are the frame, so the write stops there.
                out.write(frame.array(), 0, frame.limit());
            }
            // The wait runs inside the try so bert's socket stays open until anna's client has
            // stored the message.
            await(() -> ChatMessageRepository.loadRecentMessages(chatOfA).size() == 1);
        }
        ChatMsg msg = ChatMessageRepository.loadRecentMessages(chatOfA).get(0);
        assertEquals("hi", msg.sender);
        assertEquals(1, ChatListRepository.findChatById(chatOfA).getMsgType());
        assertEquals(chatOfA, firstEvent(ChatTableEvent.TYPE_UPDATE).chats.get(0).id);
    }

    @Test
    public void clientKeepsRetryingUntilTheServerIsUp() throws Exception {
        // A token the server does not know, so the later login is refused.
        HttpSettings.setToken("none");
        // The client starts while no server listens, so the connection fails and ERROR must be
        // reported.
        ImClient.getInstance().start();
        await(() -> events.contains(TioStateEvent.State.ERROR));
        assertEquals(SocketState.ERROR, ImClient.getInstance().getState());

        // The server comes up on the same port, and the client's next attempt must reach it and
        // report CONNECT.
        server = ChatServer.start(port);
        await(() -> events.contains(TioStateEvent.State.CONNECT));
        // the token is refused, so the client stops instead of reconnecting
        await(() -> ImClient.getInstance().getState() == SocketState.DISCONNECTED);
    }
}
