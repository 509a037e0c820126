/*
 * Stand-in for the chat server's store: everything the stand-in server (ChatServer) knows lives
 * here, in memory: users, tokens, devices, SMS codes, friends and applies, groups, chats and
 * their messages, GIFs, uploaded files. Every answer is computed from it.
 */
package stubserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

public class State {

    /** A refusal: the router answers it as {"ok":false,"code":code,"msg":msg}. */
    public static class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }

        public Fail(String msg) {
            this(500, msg);
        }
    }

    public static class User {
        public int id;
        public String loginname, pwd, nick, avatar, sign = "", phone, email, invitecode;
        /** Base32 secret of the Google two-step login; null = off. */
        public String googleSecret;
        /** The address that the user's latest request came from. */
        public String ip;
        /** status 1 active, 2 account deleted. */
        public int sex, searchflag = 1, fdvalidtype = 1, msgremindflag = 1, status = 1, bindskip;
        public long createtime;
    }

    public static class Device {
        public int id, uid;
        public String token, deviceinfo, ip;
        public long time;
    }

    /** A friend request; status 2 waiting, 1 agreed, 3 ignored. */
    public static class Apply {
        public int id, uid, touid, status = 2;
        public String greet;
        public long time;
    }

    public static class Member {
        public int uid, grouprole = 2;
        public String groupnick;
        /** forbidden: 0 not muted, -1 for good, else muted until (ms); forbidSeconds: the length it was set for. */
        public long forbidden, forbidSeconds, jointime;
    }

    public static class Group {
        public int id, uid;
        public String name, avatar, intro = "", notice = "", groupno;
        /** Settings, 1 = on, 2 = off: joinmode (members may invite), apply (joining needs approval), silent (all muted), ... */
        public final Map<String, Integer> flags = new LinkedHashMap<>(Map.of("groupnoflag", 1, "memberflag", 1,
                "nickflag", 1, "friendflag", 1, "atflag", 1, "roleflag", 1, "leavenoticeflag", 1, "screenshotflag", 2,
                "joinmode", 1, "apply", 2));
        public long createtime;
        public final Map<Integer, Member> members = new LinkedHashMap<>();
    }

    /** A request to join a group; status 1 waiting, 2 agreed, 3 refused. */
    public static class GroupApply {
        public long mid;
        public int id, groupid, uid, inviter, status = 1;
        public String applymsg;
        public long time;
    }

    /** One user's view of a conversation (the app's chat item, id = chatlinkid). */
    public static class Chat {
        public long id, toptime, chatuptime, clearmid;
        public int uid, chatmode, bizid, topflag = 2, msgfreeflag = 2, notreadcount, atnotreadcount, viewflag = 1, friendflag = 1;
        public boolean linked = true;
    }

    public static class Msg {
        public long id, t;
        public int uid, touid, groupid, ct, sendbysys, sigflag;
        public String c, uuid, at, sysmsgkey, opernick, tonicks;
        public Long rmid;
        public boolean top, read;
        public final Set<Integer> hidden = new HashSet<>();
    }

    public static class Gif {
        public int id, uid, width, height;
        public String url, coverurl;
        public long time;
    }

    public static final int ROLE_OWNER = 1, ROLE_MEMBER = 2, ROLE_MANAGER = 3;

    ImHub hub;
    /** This server's own address, http://host:port. */
    String base;
    final File dir;
    public final String defaultAvatar;
    private final Random random = new Random();
    private int nextId = 1;

    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<String, Integer> tokens = new HashMap<>();
    public final List<Device> devices = new ArrayList<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    public final Map<String, String> smsLast = new HashMap<>();
    public final Map<String, Integer> googlePending = new HashMap<>();
    /** The Google two-step switch of the server (on at start). */
    public boolean googleVerify = true;
    public final Map<Integer, Map<Integer, String>> friends = new HashMap<>();
    public final List<Apply> applies = new ArrayList<>();
    public final Map<Integer, Group> groups = new LinkedHashMap<>();
    public final List<GroupApply> groupApplies = new ArrayList<>();
    public final Map<Long, Chat> chats = new LinkedHashMap<>();
    public final Map<String, List<Msg>> msgs = new HashMap<>();
    public final List<Gif> gifs = new ArrayList<>();
    public final Map<Integer, Long> synAcked = new HashMap<>();
    /** uid -> the chat that the user has open (from chat/actChat until chat/leaveChat or a new IM login). */
    public final Map<Integer, Long> focus = new HashMap<>();
    public final Map<String, File> files = new HashMap<>();
    public final Map<File, String> names = new HashMap<>();
    /** authKey (of a login answer) -> its token, for the device-authorisation poll. */
    public final Map<String, String> authKeys = new HashMap<>();
    /** type:phone pairs whose SMS code was checked (sms/check), for the steps that follow it. */
    public final Set<String> verified = new HashSet<>();
    public final Map<String, Integer> resetTokens = new HashMap<>();
    public final List<Map<String, Object>> groupSends = new ArrayList<>();
    public final List<Map<String, Object>> advice = new ArrayList<>();
    public final List<Map<String, Object>> reports = new ArrayList<>();
    /** The discover tab's entries (pages of this server). */
    public final List<Map<String, Object>> discover = new ArrayList<>(List.of(
            Router.obj("id", 1, "title", "用户协议", "description", "用户协议", "logo", "/res/avatar.png",
                    "url", "/appinsert/useragreement.html", "tag", ""),
            Router.obj("id", 2, "title", "隐私政策", "description", "隐私政策", "logo", "/res/avatar.png",
                    "url", "/appinsert/privacy.html", "tag", "")));
    /** url -> what the upload of that file answered (contenttype, sizes, name). */
    public final Map<String, Map<String, Object>> uploads = new HashMap<>();
    /** The newest app version this server offers (system property chat.version). */
    public String latestVersion = System.getProperty("chat.version", "1.0");
    public String versionInfo = "";

    State(File dir) {
        this.dir = dir;
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 96; x++) {
            for (int y = 0; y < 96; y++) {
                img.setRGB(x, y, new Color(70, 130, 220).getRGB());
            }
        }
        File f = new File(dir, "avatar.png");
        try {
            ImageIO.write(img, "png", f);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        defaultAvatar = "/res/avatar.png";
        files.put(defaultAvatar, f);
    }

    synchronized int id() {
        return nextId++;
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    // ------------------------------------------------------------------ files

    /** Keeps an uploaded file; its URL (relative to the server) is the key of files. */
    synchronized File store(String name, byte[] data) throws IOException {
        String ext = name != null && name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.')) : "";
        String key = "/res/" + UUID.randomUUID().toString().replace("-", "") + ext;
        File f = new File(dir, key.substring(5));
        Files.write(f.toPath(), data);
        files.put(key, f);
        names.put(f, name);
        return f;
    }

    synchronized File file(String url) {
        return files.get(url);
    }

    synchronized String url(File f) {
        for (Map.Entry<String, File> e : files.entrySet()) {
            if (e.getValue().equals(f)) {
                return e.getKey();
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ accounts

    synchronized boolean isToken(String token) {
        return tokens.containsKey(token);
    }

    synchronized User userOf(String token) {
        Integer uid = token == null ? null : tokens.get(token);
        if (uid == null) {
            throw new Fail(1001, "请先登录");
        }
        return users.get(uid);
    }

    synchronized User user(int uid) {
        User u = users.get(uid);
        if (u == null || u.status == 2) {
            throw new Fail("用户不存在");
        }
        return u;
    }

    synchronized User findUser(String account) {
        for (User u : users.values()) {
            if (u.status != 2 && account != null && (account.equals(u.loginname) || account.equals(u.phone) || account.equals(u.email))) {
                return u;
            }
        }
        return null;
    }

    synchronized User register(String loginname, String nick, String pwd) {
        if (loginname == null || loginname.isEmpty()) {
            throw new Fail("账号不能为空");
        }
        if (nick == null || nick.isEmpty()) {
            throw new Fail("昵称不能为空");
        }
        if (pwd == null || pwd.isEmpty()) {
            throw new Fail("密码不能为空");
        }
        if (findUser(loginname) != null) {
            throw new Fail("账号已存在");
        }
        User u = new User();
        u.id = 10000 + id();
        u.loginname = loginname;
        u.pwd = pwd;
        u.nick = nick;
        u.avatar = defaultAvatar;
        u.createtime = System.currentTimeMillis();
        u.invitecode = newInviteCode();
        if (Router.csv(System.getProperty("chat.google")).contains(loginname)) {
            // The accounts named in the chat.google setting log in with a Google two-step code.
            StringBuilder secret = new StringBuilder();
            for (int i = 0; i < 16; i++) {
                secret.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".charAt(random.nextInt(32)));
            }
            u.googleSecret = secret.toString();
            System.out.println("chat server: Google secret of " + loginname + ": " + u.googleSecret);
        }
        if (loginname.matches("1\\d{10}")) {
            u.phone = loginname;
        } else if (loginname.contains("@")) {
            u.email = loginname;
        }
        users.put(u.id, u);
        // Each user has a chat with oneself, the forward screen's favourites.
        chat(u.id, 1, u.id, true);
        return u;
    }

    synchronized String newInviteCode() {
        return Integer.toString(100000 + random.nextInt(900000));
    }

    /**
     * "Sends" an SMS: makes a new code for (type, phone), keeps it for the check and prints it
     * (this stand-in's SMS gateway; tests read it with smsCode).
     */
    synchronized String sendSms(String type, String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(type + ":" + phone, code);
        smsLast.put(phone, code);
        System.out.println("chat server: SMS " + type + " to " + phone + ": " + code);
        return code;
    }

    /** The last SMS code sent to a phone. */
    public synchronized String smsCode(String phone) {
        return smsLast.get(phone);
    }

    /** Checks the code sent with this type to this phone; consume uses it up. */
    synchronized void checkSms(String type, String phone, String code, boolean consume) {
        String key = type + ":" + phone;
        String want = smsCodes.get(key);
        if (want == null || !want.equals(code)) {
            throw new Fail("验证码错误");
        }
        if (consume) {
            smsCodes.remove(key);
        }
    }

    synchronized String login(User u, String agent, String ip) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        Device d = new Device();
        d.id = id();
        d.uid = u.id;
        d.token = token;
        d.deviceinfo = agent == null ? "Android" : agent;
        d.ip = ip;
        u.ip = ip;
        d.time = System.currentTimeMillis();
        devices.add(d);
        return token;
    }

    synchronized User checkPassword(String account, String pwd) {
        User u = findUser(account);
        if (u == null) {
            throw new Fail("账号不存在");
        }
        if (!u.pwd.equals(pwd)) {
            throw new Fail("密码错误");
        }
        return u;
    }

    synchronized String loginBySms(String phone, String code, String agent, String ip) {
        checkSms("3", phone, code, true);
        User u = null;
        for (User x : users.values()) {
            if (x.status != 2 && phone.equals(x.phone)) {
                u = x;
            }
        }
        if (u == null) {
            throw new Fail("该手机号未注册");
        }
        return login(u, agent, ip);
    }

    /** Hands out the id of a pending Google two-step login of u and prints its current code. */
    synchronized String googlePending(User u) {
        String id = UUID.randomUUID().toString().replace("-", "");
        googlePending.put(id, u.id);
        System.out.println("chat server: Google code of " + u.loginname + ": " + totp(u.googleSecret, System.currentTimeMillis() / 30000));
        return id;
    }

    synchronized User googleVerify(String id, String code) {
        Integer uid = id == null ? null : googlePending.get(id);
        if (uid == null) {
            throw new Fail("谷歌验证已失效，请重新登录");
        }
        User u = users.get(uid);
        long step = System.currentTimeMillis() / 30000;
        if (code == null || !(code.equals(totp(u.googleSecret, step)) || code.equals(totp(u.googleSecret, step - 1)))) {
            throw new Fail("谷歌验证码错误");
        }
        googlePending.remove(id);
        return u;
    }

    /** RFC 6238 TOTP: HMAC-SHA1 of the 30 s step under the Base32 secret, 6 digits. */
    static String totp(String base32, long step) {
        try {
            java.io.ByteArrayOutputStream key = new java.io.ByteArrayOutputStream();
            int buf = 0, bits = 0;
            for (char c : base32.toUpperCase().replace("=", "").toCharArray()) {
                buf = buf << 5 | "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".indexOf(c);
                bits += 5;
                if (bits >= 8) {
                    key.write(buf >> (bits - 8) & 0xff);
                    bits -= 8;
                }
            }
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA1");
            mac.init(new javax.crypto.spec.SecretKeySpec(key.toByteArray(), "HmacSHA1"));
            byte[] h = mac.doFinal(java.nio.ByteBuffer.allocate(8).putLong(step).array());
            int o = h[h.length - 1] & 0xf;
            int v = ((h[o] & 0x7f) << 24 | (h[o + 1] & 0xff) << 16 | (h[o + 2] & 0xff) << 8 | (h[o + 3] & 0xff)) % 1000000;
            return String.format("%06d", v);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Deletes an account with its friendships, group memberships (groups it owns are dissolved) and tokens. */
    synchronized void unregister(User u) {
        for (int f : new ArrayList<>(friends.getOrDefault(u.id, Map.of()).keySet())) {
            delFriend(u.id, f);
        }
        for (Group g : new ArrayList<>(groups.values())) {
            if (g.members.containsKey(u.id)) {
                quitGroup(u.id, g, u.id);
            }
        }
        for (Map.Entry<String, Integer> e : new ArrayList<>(tokens.entrySet())) {
            if (e.getValue() == u.id) {
                logout(e.getKey());
            }
        }
        u.status = 2;
    }

    synchronized void logout(String token) {
        tokens.remove(token);
        devices.removeIf(d -> d.token.equals(token));
        if (hub != null) {
            hub.close(token);
        }
    }

    synchronized void deleteDevice(int uid, int id) {
        for (Device d : new ArrayList<>(devices)) {
            if (d.id == id && d.uid == uid) {
                logout(d.token);
                return;
            }
        }
        throw new Fail("设备不存在");
    }

    // ------------------------------------------------------------------ friends

    synchronized boolean isFriend(int uid, int touid) {
        return friends.getOrDefault(uid, Map.of()).containsKey(touid);
    }

    synchronized String remark(int uid, int touid) {
        return friends.getOrDefault(uid, Map.of()).get(touid);
    }

    /** The name that uid sees for other: the friend remark if set, else the nick. */
    synchronized String nameFor(int uid, int other) {
        String r = remark(uid, other);
        return r != null && !r.isEmpty() ? r : user(other).nick;
    }

    synchronized void makeFriends(int a, int b) {
        friends.computeIfAbsent(a, k -> new LinkedHashMap<>()).putIfAbsent(b, "");
        friends.computeIfAbsent(b, k -> new LinkedHashMap<>()).putIfAbsent(a, "");
        for (int[] p : new int[][]{{a, b}, {b, a}}) {
            Chat ch = chat(p[0], 1, p[1], false);
            if (ch != null) {
                ch.linked = true;
            }
        }
    }

    synchronized void delFriend(int uid, int touid) {
        friends.getOrDefault(uid, new HashMap<>()).remove(touid);
        friends.getOrDefault(touid, new HashMap<>()).remove(uid);
        for (int[] p : new int[][]{{uid, touid}, {touid, uid}}) {
            Chat ch = chat(p[0], 1, p[1], false);
            if (ch != null) {
                ch.linked = false;
            }
        }
    }

    synchronized Apply apply(int uid, int touid, String greet) {
        user(touid);
        if (uid == touid) {
            throw new Fail("不能添加自己为好友");
        }
        if (isFriend(uid, touid)) {
            throw new Fail("对方已经是你的好友");
        }
        for (Apply a : applies) {
            if (a.uid == uid && a.touid == touid && a.status == 2) {
                a.greet = greet;
                a.time = System.currentTimeMillis();
                return a;
            }
        }
        Apply a = new Apply();
        a.id = id();
        a.uid = uid;
        a.touid = touid;
        a.greet = greet;
        a.time = System.currentTimeMillis();
        applies.add(a);
        return a;
    }

    synchronized Apply dealApply(int uid, int applyid, String remarkname) {
        for (Apply a : applies) {
            if (a.id == applyid && a.touid == uid) {
                a.status = 1;
                makeFriends(a.uid, a.touid);
                if (remarkname != null && !remarkname.isEmpty()) {
                    friends.get(uid).put(a.uid, remarkname);
                }
                return a;
            }
        }
        throw new Fail("申请不存在");
    }

    synchronized List<Apply> appliesTo(int uid) {
        List<Apply> list = new ArrayList<>();
        for (int i = applies.size() - 1; i >= 0; i--) {
            if (applies.get(i).touid == uid) {
                list.add(applies.get(i));
            }
        }
        return list;
    }

    // ------------------------------------------------------------------ groups

    synchronized Group group(int id) {
        Group g = groups.get(id);
        if (g == null) {
            throw new Fail("群不存在");
        }
        return g;
    }

    synchronized Member member(Group g, int uid) {
        Member m = g.members.get(uid);
        if (m == null) {
            throw new Fail("你不是群成员");
        }
        return m;
    }

    synchronized boolean isManager(Group g, int uid) {
        Member m = g.members.get(uid);
        return m != null && (m.grouprole == ROLE_OWNER || m.grouprole == ROLE_MANAGER);
    }

    synchronized Group createGroup(int uid, String name, List<Integer> uids) {
        Group g = new Group();
        g.id = 20000 + id();
        g.groupno = String.valueOf(g.id);
        g.uid = uid;
        g.createtime = System.currentTimeMillis();
        g.avatar = defaultAvatar;
        groups.put(g.id, g);
        addMember(g, uid, ROLE_OWNER);
        for (int u : uids) {
            if (u != uid) {
                addMember(g, u, ROLE_MEMBER);
            }
        }
        if (name == null || name.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (Member m : g.members.values()) {
                if (sb.length() < 20) {
                    sb.append(sb.length() > 0 ? "、" : "").append(user(m.uid).nick);
                }
            }
            name = sb.toString();
        }
        g.name = name;
        return g;
    }

    synchronized void addMember(Group g, int uid, int role) {
        user(uid);
        if (g.members.containsKey(uid)) {
            return;
        }
        Member m = new Member();
        m.uid = uid;
        m.grouprole = role;
        m.jointime = System.currentTimeMillis();
        g.members.put(uid, m);
        Chat ch = chat(uid, 2, g.id, true);
        ch.linked = true;
        ch.viewflag = 1;
    }

    synchronized void removeMember(Group g, int uid) {
        g.members.remove(uid);
        Chat ch = chat(uid, 2, g.id, false);
        if (ch != null) {
            ch.linked = false;
        }
    }

    /** Tells every member (their own chat each) about a group operation. */
    synchronized void groupOper(Group g, int oper, String bizdata) {
        if (hub == null) {
            return;
        }
        for (Member m : g.members.values()) {
            hub.groupOper(this, chat(m.uid, 2, g.id, true), oper, bizdata);
        }
    }

    /** Dissolves (owner) or leaves (member) a group; a manager removing someone else kicks them. */
    synchronized void quitGroup(int uid, Group g, int who) {
        Member me = member(g, uid);
        if (who == uid && me.grouprole == ROLE_OWNER) {
            List<Member> all = new ArrayList<>(g.members.values());
            for (Member m : all) {
                Chat ch = chat(m.uid, 2, g.id, true);
                removeMember(g, m.uid);
                ch.viewflag = 2;
                if (hub != null) {
                    hub.groupOper(this, ch, 1, String.valueOf(g.id));
                }
            }
            groups.remove(g.id);
            return;
        }
        if (who != uid) {
            Member target = member(g, who);
            if (!isManager(g, uid) || target.grouprole == ROLE_OWNER || target.grouprole == me.grouprole) {
                throw new Fail("没有权限");
            }
        }
        Chat ch = chat(who, 2, g.id, true);
        removeMember(g, who);
        ch.viewflag = 2;
        if (hub != null) {
            hub.groupOper(this, ch, who == uid ? 6 : 5, String.valueOf(g.id));
        }
        if (!g.members.isEmpty()) {
            Chat any = chat(g.members.keySet().iterator().next(), 2, g.id, true);
            if (who == uid) {
                sendSys(uid, any, "exitgroup", user(uid).nick, null, user(uid).nick + "退出了群聊");
            } else {
                sendSys(uid, any, "kickgroup", user(uid).nick, user(who).nick, user(uid).nick + "将" + user(who).nick + "移出了群聊");
            }
        }
        groupOper(g, 12, String.valueOf(who));
    }

    synchronized void changeOwner(int uid, Group g, int other) {
        if (member(g, uid).grouprole != ROLE_OWNER) {
            throw new Fail("只有群主可以转让群");
        }
        member(g, other).grouprole = ROLE_OWNER;
        g.members.get(uid).grouprole = ROLE_MEMBER;
        g.uid = other;
        groupOper(g, 4, String.valueOf(other));
        sendSys(uid, chat(uid, 2, g.id, true), "changeowner", user(uid).nick, user(other).nick,
                user(uid).nick + "将群主转让给了" + user(other).nick);
    }

    /** Mutes (oper 1) or unmutes (oper 2) a member, or the whole group when uid is empty; mode 1 for seconds, 2 or 3 for good. */
    synchronized void forbid(int by, Group g, String uid, int mode, long seconds, int oper) {
        if (!isManager(g, by)) {
            throw new Fail("没有权限");
        }
        if (uid == null || uid.isEmpty()) {
            g.flags.put("silent", oper == 1 ? 1 : 2);
        } else {
            Member m = member(g, Integer.parseInt(uid));
            if (m.grouprole == ROLE_OWNER) {
                throw new Fail("不能禁言群主");
            }
            boolean forGood = mode == 2 || mode == 3;
            m.forbidden = oper != 1 ? 0 : forGood ? -1 : System.currentTimeMillis() + seconds * 1000;
            m.forbidSeconds = oper != 1 || forGood ? 0 : seconds;
        }
        groupOper(g, 10, uid);
    }

    synchronized GroupApply applyJoin(int uid, Group g, String applymsg, int inviter) {
        if (g.members.containsKey(uid)) {
            throw new Fail("你已经在群里了");
        }
        if (g.flags.get("apply") != 1 || inviter != 0 && isManager(g, inviter)) {
            addMember(g, uid, ROLE_MEMBER);
            joined(g, uid, inviter == 0 ? uid : inviter);
            return null;
        }
        GroupApply a = new GroupApply();
        a.id = id();
        a.groupid = g.id;
        a.uid = uid;
        a.inviter = inviter;
        a.applymsg = applymsg;
        a.time = System.currentTimeMillis();
        groupApplies.add(a);
        // the application shows in the group chat of the owner and managers as a ct 14 message
        Chat ch = chat(g.uid, 2, g.id, true);
        Msg m = new Msg();
        m.id = id();
        m.t = a.time;
        m.uid = uid;
        m.groupid = g.id;
        m.ct = 14;
        m.c = String.valueOf(a.id);
        msgs.computeIfAbsent(key(ch), k -> new ArrayList<>()).add(m);
        for (Member mb : g.members.values()) {
            if (!isManager(g, mb.uid)) {
                m.hidden.add(mb.uid);
            }
        }
        a.mid = m.id;
        if (hub != null) {
            for (Member mb : g.members.values()) {
                if (isManager(g, mb.uid)) {
                    hub.push(mb.uid, ImHub.GROUP_CHAT_NTF, Router.msgNtf(this, chat(mb.uid, 2, g.id, true), m));
                }
            }
        }
        return a;
    }

    synchronized GroupApply dealGroupApply(int by, int aid, boolean reject) {
        for (GroupApply a : groupApplies) {
            if (a.id == aid) {
                Group g = group(a.groupid);
                if (!isManager(g, by)) {
                    throw new Fail("没有权限");
                }
                if (a.status != 1) {
                    throw new Fail("该申请已处理");
                }
                a.status = reject ? 3 : 2;
                if (!reject) {
                    addMember(g, a.uid, ROLE_MEMBER);
                    joined(g, a.uid, a.inviter == 0 ? by : a.inviter);
                }
                return a;
            }
        }
        throw new Fail("申请不存在");
    }

    /** After uid joined (brought in by by): the tip in the group, the new chat item to uid, the member count to the others. */
    synchronized void joined(Group g, int uid, int by) {
        Chat ch = chat(uid, 2, g.id, true);
        sendSys(by, ch, "joingroup", user(by).nick, user(uid).nick, user(by).nick + "邀请" + user(uid).nick + "加入了群聊");
        if (hub == null) {
            return;
        }
        hub.chatChanged(this, ch);
        for (Member m : g.members.values()) {
            if (m.uid != uid) {
                hub.groupOper(this, chat(m.uid, 2, g.id, true), 12, String.valueOf(uid));
            }
        }
    }

    synchronized boolean forbidden(Group g, int uid) {
        Member m = g.members.get(uid);
        if (m == null || isManager(g, uid)) {
            return false;
        }
        return g.flags.getOrDefault("silent", 2) == 1 || m.forbidden == -1 || m.forbidden > System.currentTimeMillis();
    }

    // ------------------------------------------------------------------ chats

    /** uid's chat with a user (mode 1) or a group (mode 2); made when create is set. */
    synchronized Chat chat(int uid, int chatmode, int bizid, boolean create) {
        for (Chat ch : chats.values()) {
            if (ch.uid == uid && ch.chatmode == chatmode && ch.bizid == bizid) {
                return ch;
            }
        }
        if (!create) {
            return null;
        }
        Chat ch = new Chat();
        ch.id = id();
        ch.uid = uid;
        ch.chatmode = chatmode;
        ch.bizid = bizid;
        ch.chatuptime = System.currentTimeMillis();
        ch.linked = chatmode == 1 ? uid == bizid || isFriend(uid, bizid) : groups.containsKey(bizid) && groups.get(bizid).members.containsKey(uid);
        chats.put(ch.id, ch);
        return ch;
    }

    synchronized Chat chatById(int uid, String chatlinkid) {
        Chat ch = null;
        try {
            ch = chats.get(Long.parseLong(chatlinkid));
        } catch (NumberFormatException | NullPointerException ignored) {
        }
        if (ch == null || ch.uid != uid) {
            throw new Fail("会话不存在");
        }
        return ch;
    }

    /**
     * The chat that a chat screen means by id: one of uid's chat ids, else a user id (the one-to-one
     * chat, made when missing), else a group id of a group uid is in (also as -groupid).
     */
    synchronized Chat resolveChat(int uid, String id) {
        Chat ch = null;
        long n;
        try {
            n = Long.parseLong(id.trim());
        } catch (NumberFormatException | NullPointerException e) {
            throw new Fail("会话不存在");
        }
        ch = chats.get(n);
        if (ch != null && ch.uid == uid) {
            return ch;
        }
        if (n < 0) {
            n = -n;
            member(group((int) n), uid);
            return chat(uid, 2, (int) n, true);
        }
        if (users.containsKey((int) n)) {
            return chat(uid, 1, (int) n, true);
        }
        if (groups.containsKey((int) n)) {
            member(groups.get((int) n), uid);
            return chat(uid, 2, (int) n, true);
        }
        throw new Fail("会话不存在");
    }

    /** The chats uid sees in the chat list, pinned first, then by last activity. */
    synchronized List<Chat> chatList(int uid) {
        List<Chat> list = new ArrayList<>();
        for (Chat ch : chats.values()) {
            if (ch.uid == uid && ch.viewflag == 1) {
                list.add(ch);
            }
        }
        list.sort((a, b) -> a.topflag != b.topflag ? a.topflag - b.topflag
                : a.topflag == 1 ? Long.compare(b.toptime, a.toptime) : Long.compare(b.chatuptime, a.chatuptime));
        return list;
    }

    static String key(Chat ch) {
        return ch.chatmode == 2 ? "g" + ch.bizid : "p" + Math.min(ch.uid, ch.bizid) + "_" + Math.max(ch.uid, ch.bizid);
    }

    /** The messages uid can see in ch, oldest first. */
    synchronized List<Msg> messages(Chat ch) {
        List<Msg> list = new ArrayList<>();
        for (Msg m : msgs.getOrDefault(key(ch), List.of())) {
            if (m.id > ch.clearmid && !m.hidden.contains(ch.uid)) {
                list.add(m);
            }
        }
        return list;
    }

    synchronized Msg msg(Chat ch, long mid) {
        for (Msg m : msgs.getOrDefault(key(ch), List.of())) {
            if (m.id == mid) {
                return m;
            }
        }
        throw new Fail("消息不存在");
    }

    synchronized Msg last(Chat ch) {
        List<Msg> list = messages(ch);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** The chats (one per member, the sender's included) that a message in ch goes to. */
    synchronized List<Chat> audience(Chat ch) {
        List<Chat> list = new ArrayList<>();
        if (ch.chatmode == 2) {
            for (Member m : group(ch.bizid).members.values()) {
                list.add(chat(m.uid, 2, ch.bizid, true));
            }
        } else {
            list.add(ch);
            if (ch.bizid != ch.uid) {
                list.add(chat(ch.bizid, 1, ch.uid, true));
            }
        }
        return list;
    }

    /** Posts a message from uid into its chat ch and pushes it to everyone in the chat. */
    synchronized Msg send(int uid, Chat ch, int ct, String c, String uuid, String rmid, String at) {
        if (!ch.linked) {
            throw new Fail(ch.chatmode == 1 ? "对方不是你的好友" : "你不在该群中");
        }
        if (ch.chatmode == 2 && forbidden(group(ch.bizid), uid)) {
            throw new Fail("你已被禁言");
        }
        Msg m = new Msg();
        m.id = id();
        m.t = System.currentTimeMillis();
        m.uid = uid;
        m.ct = ct;
        m.c = c;
        m.uuid = uuid;
        m.at = at;
        if (rmid != null && !rmid.isEmpty() && !"null".equals(rmid)) {
            m.rmid = Long.parseLong(rmid);
            msg(ch, m.rmid);
        }
        if (ch.chatmode == 2) {
            m.groupid = ch.bizid;
        } else {
            m.touid = ch.bizid;
        }
        msgs.computeIfAbsent(key(ch), k -> new ArrayList<>()).add(m);
        for (Chat to : audience(ch)) {
            to.viewflag = 1;
            to.chatuptime = m.t;
            // A member who has the chat open reads the message at once; in a one-to-one chat it shows as read.
            m.read |= ch.chatmode == 1 && to.uid != uid && focused(to);
            if (to.uid != uid && m.sendbysys == 0 && !focused(to)) {
                to.notreadcount++;
                if (at != null && (at.contains("all") || at.contains(String.valueOf(to.uid)))) {
                    to.atnotreadcount++;
                }
            }
        }
        if (hub != null) {
            hub.pushMsg(this, ch, m);
        }
        return m;
    }

    /** A notice from the system into ch (a tip: template key, its {0} / {1} names, the text), caused by uid. */
    synchronized Msg sendSys(int uid, Chat ch, String key, String opernick, String tonicks, String text) {
        Msg m = new Msg();
        m.id = id();
        m.t = System.currentTimeMillis();
        m.uid = uid;
        m.ct = 1;
        m.c = text;
        m.sendbysys = 1;
        m.sysmsgkey = key;
        m.opernick = opernick;
        m.tonicks = tonicks;
        if (ch.chatmode == 2) {
            m.groupid = ch.bizid;
        } else {
            m.touid = ch.bizid;
        }
        msgs.computeIfAbsent(key(ch), k -> new ArrayList<>()).add(m);
        for (Chat to : audience(ch)) {
            to.chatuptime = m.t;
        }
        if (hub != null) {
            hub.pushMsg(this, ch, m);
        }
        return m;
    }

    synchronized void read(Chat ch) {
        ch.notreadcount = 0;
        ch.atnotreadcount = 0;
        boolean any = false;
        for (Msg m : messages(ch)) {
            if (m.uid != ch.uid && !m.read) {
                m.read = true;
                any = true;
            }
        }
        Chat theirs = ch.chatmode == 1 ? chat(ch.bizid, 1, ch.uid, false) : null;
        if (any && theirs != null && hub != null) {
            // The read receipt: the sender's chat item now says that his messages were read (toreadflag 1).
            hub.chatChanged(this, theirs);
        }
    }

    synchronized boolean focused(Chat ch) {
        return Long.valueOf(ch.id).equals(focus.get(ch.uid));
    }

    synchronized void clearChat(Chat ch) {
        Msg last = last(ch);
        ch.clearmid = last == null ? ch.clearmid : last.id;
        ch.notreadcount = 0;
        ch.atnotreadcount = 0;
    }

    /** Recalls a message: its sender may, and in a group the owner and managers may. */
    synchronized Msg recall(int uid, Chat ch, long mid) {
        Msg m = msg(ch, mid);
        if (m.uid != uid && !(ch.chatmode == 2 && isManager(group(ch.bizid), uid))) {
            throw new Fail("只能撤回自己的消息");
        }
        m.sigflag = 1;
        m.opernick = user(uid).nick;
        return m;
    }

    /** Finds the message mid in one of uid's chats of this mode. */
    synchronized Msg findMsg(int uid, int chatmode, long mid) {
        for (Chat ch : new ArrayList<>(chats.values())) {
            if (ch.uid == uid && (chatmode == 0 || ch.chatmode == chatmode)) {
                for (Msg m : messages(ch)) {
                    if (m.id == mid) {
                        return m;
                    }
                }
            }
        }
        throw new Fail("消息不存在");
    }

    synchronized List<Msg> pinned(Chat ch) {
        List<Msg> list = new ArrayList<>();
        for (Msg m : messages(ch)) {
            if (m.top && m.sigflag == 0) {
                list.add(m);
            }
        }
        return list;
    }

    // ------------------------------------------------------------------ GIFs

    synchronized Gif addGif(int uid, String url, int width, int height) {
        for (Gif g : gifs) {
            if (g.uid == uid && g.url.equals(url)) {
                return g;
            }
        }
        Gif g = new Gif();
        g.id = id();
        g.uid = uid;
        g.url = url;
        g.coverurl = url;
        g.width = width;
        g.height = height;
        g.time = System.currentTimeMillis();
        gifs.add(g);
        return g;
    }

    synchronized List<Gif> gifs(int uid) {
        List<Gif> list = new ArrayList<>();
        for (int i = gifs.size() - 1; i >= 0; i--) {
            if (gifs.get(i).uid == uid) {
                list.add(gifs.get(i));
            }
        }
        return list;
    }
}
