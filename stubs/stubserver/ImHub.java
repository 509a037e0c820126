/*
 * Stand-in for the chat server's IM socket: accepts the app's socket client on port + 1, logs it
 * in by its token, answers heartbeats and the socket requests, and pushes the notifications that
 * other users' actions cause. Frame: 4-byte big-endian length of what follows, 2-byte command
 * number, UTF-8 JSON body.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ImHub {

    // command numbers of the IM socket, as the app's app.packet.PacketFactory numbers them
    static final short LOGIN_REQ = 5, LOGIN_RESP = 6, HEARTBEAT_REQ = 13, HEARTBEAT_RESP = 14, MSG_TIP = 20;
    static final short SYNC_NTF = 600, FRIEND_CHAT_NTF = 603, FRIEND_ERROR_NTF = 604, CHAT_REQ = 606, GROUP_CHAT_NTF = 607,
            CHAT_ITEM_REQ = 640, CHAT_ITEM_RESP = 641, FRIEND_ONLINE_REQ = 642, FRIEND_ONLINE_RESP = 643,
            GROUP_MSG_REQ = 650, GROUP_MSG_RESP = 651, TOP_MSG_REQ = 660, TOP_MSG_RESP = 661, USER_OPER_NTF = 700, USER_SYS_NTF = 738, GROUP_OPER_NTF = 750,
            FOCUS_NTF = 777, CALL_FIRST = 801, CALL_LAST = 813, CALL_CANCEL = 821;

    static final Gson GSON = new Gson();

    /** One logged-in (or logging-in) socket. */
    class Conn {
        final Socket socket;
        final DataOutputStream out;
        String token;
        int uid;

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        void send(short cmd, Object body) {
            byte[] data = body == null ? new byte[0] : GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
            try {
                synchronized (out) {
                    out.writeInt(data.length + 2);
                    out.writeShort(cmd);
                    out.write(data);
                    out.flush();
                }
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            conns.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private final State state;
    private final int port;
    private ServerSocket server;
    final List<Conn> conns = new CopyOnWriteArrayList<>();
    /** uid -> the uid on the other side of the call in progress. */
    final Map<Integer, Integer> calls = new java.util.concurrent.ConcurrentHashMap<>();
    /** caller uid -> his call in progress: {type (1 audio / 2 video), when it was answered (0: not yet)}. */
    final Map<Integer, long[]> placed = new java.util.concurrent.ConcurrentHashMap<>();

    ImHub(State state, int port) {
        this.state = state;
        this.port = port;
    }

    void start() throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    Conn c = new Conn(s);
                    conns.add(c);
                    Thread reader = new Thread(() -> read(c), "im-conn");
                    reader.setDaemon(true);
                    reader.start();
                } catch (IOException e) {
                    break;
                }
            }
        }, "im-accept");
        t.setDaemon(true);
        t.start();
    }

    void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
        for (Conn c : conns) {
            c.close();
        }
    }

    private void read(Conn c) {
        try (DataInputStream in = new DataInputStream(c.socket.getInputStream())) {
            while (true) {
                int len = in.readInt();
                short cmd = in.readShort();
                byte[] data = new byte[len - 2];
                in.readFully(data);
                String text = new String(data, StandardCharsets.UTF_8).trim();
                JsonObject body = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
                try {
                    handle(c, cmd, body);
                } catch (State.Fail e) {
                    System.out.println("chat server: socket command " + cmd + " refused: " + e.getMessage());
                }
            }
        } catch (Exception e) {
            c.close();
        }
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    private void handle(Conn c, short cmd, JsonObject body) {
        if (cmd == HEARTBEAT_REQ) {
            c.send(HEARTBEAT_RESP, new JsonObject());
            return;
        }
        if (cmd == LOGIN_REQ) {
            String token = str(body, "token");
            JsonObject resp = new JsonObject();
            if (token != null && state.isToken(token)) {
                c.token = token;
                c.uid = state.userOf(token).id;
                resp.addProperty("code", 0);
                resp.addProperty("uid", c.uid);
                c.send(LOGIN_RESP, resp);
                c.send(SYNC_NTF, new JsonObject());
                // A new login has no chat open yet: the focus of an earlier run ends.
                synchronized (state) {
                    state.focus.remove(c.uid);
                }
                c.send(FOCUS_NTF, Router.obj("focusMap", Map.of()));
            } else {
                resp.addProperty("code", 1);
                resp.addProperty("msg", "token invalid");
                c.send(LOGIN_RESP, resp);
            }
            return;
        }
        if (c.uid == 0) {
            return;
        }
        if (cmd == CHAT_REQ) {
            String chatlinkid = str(body, "chatlinkid");
            String text = str(body, "c");
            try {
                State.Chat ch = state.resolveChat(c.uid, chatlinkid);
                if (text == null || text.trim().isEmpty()) {
                    throw new State.Fail("消息不能为空");
                }
                state.send(c.uid, ch, 1, text, str(body, "uuid"), str(body, "rmid"), str(body, "at"));
            } catch (State.Fail e) {
                c.send(FRIEND_ERROR_NTF, Router.obj("chatlinkid", chatlinkid, "code", 1, "msg", e.getMessage(),
                        "t", System.currentTimeMillis(), "uid", c.uid));
            }
        } else if (cmd == CHAT_ITEM_REQ) {
            State.Chat ch = state.resolveChat(c.uid, str(body, "chatlinkid"));
            c.send(CHAT_ITEM_RESP, Router.obj("chatlinkid", String.valueOf(ch.id), "data", Router.chatItem(state, ch)));
        } else if (cmd == FRIEND_ONLINE_REQ) {
            State.Chat ch = state.resolveChat(c.uid, str(body, "chatlinkid"));
            boolean on = ch.chatmode == 1 && online(ch.bizid);
            c.send(FRIEND_ONLINE_RESP, Router.obj("chatlinkid", String.valueOf(ch.id), "online", on ? 1 : 2));
        } else if (cmd == GROUP_MSG_REQ) {
            State.Chat ch = state.resolveChat(c.uid, str(body, "chatlinkid"));
            List<Object> data = new ArrayList<>();
            synchronized (state) {
                state.read(ch);
                for (State.Msg m : state.messages(ch)) {
                    data.add(0, Router.msgItem(state, ch, m));
                }
            }
            c.send(GROUP_MSG_RESP, Router.obj("chatlinkid", String.valueOf(ch.id), "data", data));
        } else if (cmd == TOP_MSG_REQ) {
            topMsgs(state, state.resolveChat(c.uid, str(body, "chatlinkid")));
        } else if (cmd >= CALL_FIRST && cmd <= CALL_LAST && cmd % 2 == 1 || cmd == CALL_CANCEL) {
            call(c, cmd, body);
        }
    }

    /** Call signalling: each call request goes on, one command up, to the other side of the call. */
    private void call(Conn c, short cmd, JsonObject body) {
        Integer peer = calls.get(c.uid);
        if (cmd == CALL_FIRST) {
            State.Chat ch = str(body, "chatlinkid") != null ? state.resolveChat(c.uid, str(body, "chatlinkid"))
                    : state.chat(c.uid, 1, Integer.parseInt(str(body, "touid")), true);
            if (ch.chatmode != 1 || !ch.linked) {
                throw new State.Fail("只能和好友通话");
            }
            peer = ch.bizid;
            calls.put(c.uid, peer);
            calls.put(peer, c.uid);
            State.Chat theirs = state.chat(peer, 1, c.uid, true);
            body.addProperty("chatlinkid", String.valueOf(theirs.id));
            placed.put(c.uid, new long[]{body.has("type") ? body.get("type").getAsInt() : 1, 0});
        }
        if (peer == null) {
            return;
        }
        body.addProperty("fromuid", c.uid);
        body.addProperty("touid", peer);
        push(peer, (short) (cmd + 1), body);
        int caller = placed.containsKey(c.uid) ? c.uid : peer;
        long[] call = placed.get(caller);
        boolean answered = cmd == 803 && body.has("result") && body.get("result").getAsInt() == 2;
        if (call != null && answered) {
            call[1] = System.currentTimeMillis();
        } else if (call != null && (cmd == 803 || cmd == CALL_LAST || cmd == CALL_CANCEL)) {
            // The call's record (ct 10 audio / 11 video) goes into the caller's chat: refused,
            // cancelled, or ended after so many seconds.
            placed.remove(caller);
            long duration = call[1] == 0 ? 0 : (System.currentTimeMillis() - call[1]) / 1000;
            int callee = caller == c.uid ? peer : c.uid;
            state.send(caller, state.chat(caller, 1, callee, true), call[0] == 2 ? 11 : 10,
                    "{\"duration\":" + duration + "}", null, null, null);
        }
        if (cmd == CALL_LAST || cmd == CALL_CANCEL) {
            calls.remove(c.uid);
            calls.remove(peer);
        }
    }

    // ------------------------------------------------------------------ pushes

    /** Sends to every socket that uid is logged in on. */
    void push(int uid, short cmd, Object body) {
        for (Conn c : conns) {
            if (c.uid == uid) {
                c.send(cmd, body);
            }
        }
    }

    boolean online(int uid) {
        for (Conn c : conns) {
            if (c.uid == uid) {
                return true;
            }
        }
        return false;
    }

    /** Drops the sockets logged in with a token (logout, device deleted). */
    void close(String token) {
        for (Conn c : new ArrayList<>(conns)) {
            if (token.equals(c.token)) {
                c.close();
            }
        }
    }

    /** 750: a group operation, as seen from uid's chat ch. */
    void groupOper(State s, State.Chat ch, int oper, String bizdata) {
        push(ch.uid, GROUP_OPER_NTF, Router.obj("oper", oper, "chatlinkid", String.valueOf(ch.id), "bizdata", bizdata,
                "chatItems", Router.chatItem(s, ch)));
    }

    /** 661: the chat's pinned messages, to its user. */
    void topMsgs(State s, State.Chat ch) {
        List<Object> data = new ArrayList<>();
        synchronized (s) {
            for (State.Msg m : s.messages(ch)) {
                if (m.top) {
                    data.add(Router.obj("id", m.id, "msgid", String.valueOf(m.id), "msgtype", m.ct, "msgcontent", m.c));
                }
            }
        }
        push(ch.uid, TOP_MSG_RESP, Router.obj("chatlinkid", String.valueOf(ch.id), "data", data));
    }

    /** 700: the user's own operation on a chat (reaches the user's other devices too). */
    void userOper(State s, State.Chat ch, int oper, String operbizdata) {
        push(ch.uid, USER_OPER_NTF, Router.obj("oper", oper, "chatlinkid", String.valueOf(ch.id), "operbizdata", operbizdata,
                "chatItems", Router.chatItem(s, ch)));
    }

    /** 738 code 33: a chat item appeared or changed. */
    void chatChanged(State s, State.Chat ch) {
        push(ch.uid, USER_SYS_NTF, Router.obj("code", 33, "chatItems", Router.chatItem(s, ch)));
    }

    /** Pushes a new message to each member of its chat, as seen from that member's own chat. */
    void pushMsg(State s, State.Chat ch, State.Msg m) {
        for (State.Chat to : s.audience(ch)) {
            Map<String, Object> ntf = Router.msgNtf(s, to, m);
            push(to.uid, ch.chatmode == 2 ? GROUP_CHAT_NTF : FRIEND_CHAT_NTF, ntf);
        }
    }
}
