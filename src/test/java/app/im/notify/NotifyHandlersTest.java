/*
 * Feeds notification packets to a NotifyDispatcher the way the socket would, then checks the chat
 * repositories and the ChatTableEvents caught from the app's event bus. setUp initialises the
 * utilities, fixes the current user id at 1 and starts CoreManager before it registers for events.
 * tearDown undoes both so the next test starts fresh. Results are read through await, which polls,
 * rather than straight after onReceived returns.
 */
package app.im.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.oblaria.imclient.model.body.wx.WxFriendChatNtf;
import com.oblaria.imclient.model.body.wx.WxUserOperNtf;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.chat.db.ChatList;
import app.chat.db.ChatMsg;
import app.core.CoreManager;
import app.data.repo.ChatListRepository;
import app.data.repo.ChatMessageRepository;
import app.event.EventBus;
import app.http3.HttpSettings;
import constants.OperCodes;
import event.ChatTableEvent;
import im.NotifyDispatcher;
import packet.Packet;

/** The IM notifications, as NotifyDispatcher receives them from the socket, reach the local tables. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotifyHandlersTest {

    /**
     * The bus may add events from its own delivery thread while the test thread reads the list,
     * and a copy-on-write list lets both happen without a ConcurrentModificationException.
     */
    final List<ChatTableEvent> events = new CopyOnWriteArrayList<>();
    final NotifyDispatcher dispatcher = new NotifyDispatcher();

    @Subscribe
    public void onChatTableEvent(ChatTableEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // User 1 counts as the current user, so the own-message test sends as uid 1 to take that
        // path.
        HttpSettings.setCurrUserId(1);
        CoreManager.init(app);
        // Registered last, after CoreManager is up, so onChatTableEvent receives the events that
        // the handled notifications post.
        EventBus.getInstance().getBus().register(this);
    }

    @After
    public void tearDown() {
        // Without unregistering, this instance would keep collecting events posted during later
        // tests.
        EventBus.getInstance().getBus().unregister(this);
        CoreManager.release();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times, 25 ms apart, which is about 5 s in all, and then fails with
        // "timed out" if the condition still does not hold.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static WxFriendChatNtf friendMessage(int from, String uuid, int ct) {
        WxFriendChatNtf ntf = new WxFriendChatNtf();
        ntf.chatlinkid = "c7";
        ntf.uid = from;
        ntf.mid = "501";
        ntf.uuid = uuid;
        ntf.nick = "bob";
        ntf.c = "hello";
        ntf.ct = ct;
        ntf.t = 1700000000000L;
        ntf.resume = "hello";
        return ntf;
    }

    @Test
    public void friendMessageIsStoredAndAnnounced() throws Exception {
        // Packet 603 carries a friend message from uid 2, who is not the current user, with uuid
        // u-1.
        dispatcher.onReceived(new Packet((short) 603, friendMessage(2, "u-1", 1)));

        await(() -> ChatMessageRepository.findMessageByUuid("u-1") != null);
        ChatList chat = ChatListRepository.findChatById("c7");
        // Chat row c7 is expected with msgType 1 and "hello" in its avatar, and the sender's nick
        // "bob" is expected in the stored message's mediaUrl.
        assertEquals(1, chat.getMsgType());
        assertEquals("hello", chat.getAvatar());
        assertEquals("bob", ChatMessageRepository.findMessageByUuid("u-1").mediaUrl);
        // The event is awaited on its own because it may arrive after the rows are written.
        await(() -> !events.isEmpty());
        assertEquals(ChatTableEvent.TYPE_UPDATE, events.get(0).type);
        assertEquals("c7", events.get(0).chats.get(0).id);
    }

    @Test
    public void ownMediaMessageUpdatesTheLocalRowInsteadOfAddingOne() throws Exception {
        // This is a row saved locally with uuid u-2 in ext, which is where findMessageByUuid is
        // expected to find it, and readTime is left unset.
        ChatMsg local = new ChatMsg();
        local.receiver = "c7";
        local.ext = "u-2";
        local.isRead = false;
        ChatMessageRepository.saveMessage(local);

        // The message comes from uid 1, the current user, with the same uuid u-2.
        dispatcher.onReceived(new Packet((short) 603, friendMessage(1, "u-2", 6)));

        await(() -> ChatMessageRepository.findMessageByUuid("u-2").readTime != null);
        // The mid "501" is expected to land in the existing row's readTime as 501. No second row
        // may be added for c7, and the chat's msgType must stay at 0.
        assertEquals(Long.valueOf(501), ChatMessageRepository.findMessageByUuid("u-2").readTime);
        assertEquals(1, ChatMessageRepository.loadRecentMessages("c7").size());
        assertEquals(0, ChatListRepository.findChatById("c7").getMsgType());
    }

    @Test
    public void userOperationsTopAndRemoveTheChat() throws Exception {
        ChatList chat = new ChatList();
        // The value given to setNickname is the one findChatById("c9") later finds the row by.
        chat.setNickname("c9");
        ChatListRepository.insertChat(chat);

        WxUserOperNtf top = new WxUserOperNtf();
        top.oper = OperCodes.setTop;
        top.chatlinkid = "c9";
        // The toptime in operbizdata is expected back as the chat's lastMsg, and its unread count
        // is expected to be set to 1.
        top.operbizdata = "{\"toptime\":\"2024-05-01 10:00:00\"}";
        dispatcher.onReceived(new Packet((short) 700, top));
        // Each operation posts one event, so the counts 1 and then 2 tell the two apart.
        await(() -> events.size() == 1);
        assertEquals(OperCodes.setTop, events.get(0).oper);
        assertEquals(1, ChatListRepository.findChatById("c9").getUnreadCount());
        assertEquals("2024-05-01 10:00:00", ChatListRepository.findChatById("c9").getLastMsg());

        WxUserOperNtf remove = new WxUserOperNtf();
        remove.oper = OperCodes.removeChat;
        remove.chatlinkid = "c9";
        // Packet 700 again, this time removing c9, so a TYPE_REMOVE event is expected and no row
        // may be left.
        dispatcher.onReceived(new Packet((short) 700, remove));
        await(() -> events.size() == 2);
        assertEquals(ChatTableEvent.TYPE_REMOVE, events.get(1).type);
        assertNull(ChatListRepository.findChatById("c9"));
    }
}
