/*
 * Stand-in for the chat server's HTTP API: maps each /mytio/<module>/<action>.tio_x path that the
 * app's request classes use to an answer computed from State, in the envelope
 * {"ok","code","msg","data"}. Also builds the JSON shapes (chat items, messages, users, groups)
 * that the IM socket pushes.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import stubserver.ChatServer.Req;
import stubserver.State.Chat;
import stubserver.State.Fail;
import stubserver.State.Group;
import stubserver.State.Member;
import stubserver.State.Msg;
import stubserver.State.User;

public class Router {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** An answer whose envelope carries its own msg. */
    static class Said {
        final String msg;
        final Object data;

        Said(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    private final State s;
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();

    Router(State state) {
        this.s = state;
        routes();
    }

    String handle(Req req) {
        Map<String, Object> env = new LinkedHashMap<>();
        Function<Req, Object> route = routes.get(req.path);
        try {
            if (route == null) {
                throw new Fail(404, "no such path: " + req.path);
            }
            Object data;
            synchronized (s) {
                data = route.apply(req);
            }
            env.put("ok", true);
            env.put("code", 200);
            env.put("msg", data instanceof Said ? ((Said) data).msg : "ok");
            env.put("data", data instanceof Said ? ((Said) data).data : data);
        } catch (Fail e) {
            env.put("ok", false);
            env.put("code", e.code);
            env.put("msg", e.getMessage());
            env.put("data", null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            env.put("ok", false);
            env.put("code", 500);
            env.put("msg", "参数错误: " + e);
            env.put("data", null);
        }
        return GSON.toJson(env);
    }

    private void on(String path, Function<Req, Object> route) {
        routes.put("/mytio/" + path + ".tio_x", route);
    }

    // ------------------------------------------------------------------ helpers

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static String need(Req r, String name) {
        String v = r.get(name);
        if (v == null || v.isEmpty()) {
            throw new Fail("缺少参数 " + name);
        }
        return v;
    }

    static int num(Req r, String name, int def) {
        String v = r.get(name);
        return v == null || v.isEmpty() || "null".equals(v) ? def : Integer.parseInt(v.trim());
    }

    static int num(Req r, String name) {
        return Integer.parseInt(need(r, name).trim());
    }

    private User me(Req r) {
        User u = s.userOf(r.token);
        u.ip = r.ip;
        return u;
    }

    /** A page of list in the shape {list, pageNumber, pageSize, totalRow, totalPage, firstPage, lastPage}. */
    static Map<String, Object> page(List<?> list, int pageNumber, int pageSize) {
        int total = list.size();
        int pages = Math.max(1, (total + pageSize - 1) / pageSize);
        int from = Math.min(total, (Math.max(1, pageNumber) - 1) * pageSize);
        return obj("list", new ArrayList<>(list.subList(from, Math.min(total, from + pageSize))),
                "pageNumber", pageNumber, "pageSize", pageSize, "totalRow", total, "totalPage", pages,
                "firstPage", pageNumber <= 1, "lastPage", pageNumber >= pages);
    }

    private File upload(Req r, String name) {
        List<File> list = r.files.get(name);
        if (list == null || list.isEmpty()) {
            throw new Fail("缺少文件 " + name);
        }
        return list.get(0);
    }

    // ------------------------------------------------------------------ JSON shapes

    /** The current user as UserCurrResp holds it. */
    static Map<String, Object> currUser(State s, User u) {
        Map<String, Object> m = userInfo(s, u, u.id);
        m.put("roles", List.of("2"));
        m.put("invitecode", u.invitecode);
        m.put("permission", obj("batchSend", 1, "createGroup", 1, "invite", 1, "recallMessage", 1,
                "readReceipt", 1, "invitePermission", 1, "deleteFriend", 1, "viewIp", 1));
        m.put("interval", 0);
        m.put("maxGifCount", 200);
        m.put("bindskip", u.bindskip);
        m.put("msgremindflag", u.msgremindflag);
        m.put("ipInfo", obj("area", "", "city", "本地", "country", "中国", "operator", "", "province", ""));
        return m;
    }

    /** A user as viewer sees it (remark name when they are friends). */
    static Map<String, Object> userInfo(State s, User u, int viewer) {
        return obj("id", u.id, "uid", u.id, "loginname", u.loginname, "nick", u.nick, "avatar", u.avatar,
                "avatarbig", u.avatar, "sex", u.sex, "sign", u.sign, "phone", u.phone, "email", u.email,
                "remarkname", s.remark(viewer, u.id), "searchflag", u.searchflag, "fdvalidtype", u.fdvalidtype,
                "status", u.status, "createtime", State.time(u.createtime), "country", "中国", "city", "本地",
                "ip", u.ip, "friendflag", s.isFriend(viewer, u.id) ? 1 : 2,
                "permission", obj("deleteFriend", 1, "viewIp", 1));
    }

    /** A chat item as the chat list (ChatListBean), the sync and the ChatItems of notices carry it. */
    static Map<String, Object> chatItem(State s, Chat ch) {
        Msg last = s.last(ch);
        Map<String, Object> m = obj("id", String.valueOf(ch.id), "chatlinkid", String.valueOf(ch.id),
                "chatmode", ch.chatmode, "bizid", String.valueOf(ch.bizid), "uid", ch.uid,
                "linkid", String.valueOf(ch.bizid), "linkflag", ch.linked && ch.friendflag == 1 ? 1 : 2,
                "topflag", ch.topflag, "toptime", ch.toptime == 0 ? null : State.time(ch.toptime),
                "notreadcount", ch.notreadcount, "atnotreadcount", ch.atnotreadcount, "atreadflag", ch.atnotreadcount > 0 ? 2 : 1,
                "viewflag", ch.viewflag, "msgfreeflag", ch.msgfreeflag, "chatuptime", State.time(ch.chatuptime),
                "readflag", ch.notreadcount == 0 ? 1 : 2, "sysflag", 2);
        if (ch.chatmode == 2) {
            Group g = s.groups.getOrDefault(ch.bizid, new Group());
            m.put("name", g.name);
            m.put("avatar", g.avatar);
            m.put("joinnum", g.members.size());
            Member me = g.members.get(ch.uid);
            m.put("bizrole", me == null ? 0 : me.grouprole);
            m.put("atflag", g.flags.get("atflag"));
        } else {
            User peer = s.users.get(ch.bizid);
            m.put("name", s.nameFor(ch.uid, peer.id));
            m.put("avatar", peer.avatar);
            m.put("joinnum", 0);
            m.put("bizrole", 0);
            Msg mine = null;
            for (Msg x : s.messages(ch)) {
                if (x.uid == ch.uid) {
                    mine = x;
                }
            }
            m.put("toreadflag", mine == null || mine.read ? 1 : 2);
        }
        if (last != null) {
            m.put("lastmsgid", String.valueOf(last.id));
            m.put("lastmsguid", last.uid);
            m.put("msgresume", resume(last));
            m.put("fromnick", s.users.get(last.uid).nick);
            m.put("sendtime", State.time(last.t));
            m.put("sysmsgkey", last.sigflag == 1 ? "msgback" : last.sysmsgkey);
            m.put("opernick", last.opernick);
            m.put("tonicks", last.tonicks);
        }
        return m;
    }

    /** The one-line summary of a message that the chat list shows. */
    static String resume(Msg m) {
        if (m.sigflag == 1) {
            return m.opernick + "撤回了一条消息";
        }
        if (m.sendbysys == 1) {
            return m.c;
        }
        switch (m.ct) {
            case 1:
                return m.c;
            case 3:
                return "[文件]";
            case 4:
                return "[语音]";
            case 5:
                return "[视频]";
            case 6:
                return "[图片]";
            case 8:
                return "[图文]";
            case 10:
                return "[语音通话]";
            case 11:
                return "[视频通话]";
            default:
                return "[消息]";
        }
    }

    /** A message as pushed to the member whose chat is to (603 friend / 607 group body). */
    static Map<String, Object> msgNtf(State s, Chat to, Msg m) {
        User from = s.users.get(m.uid);
        boolean recalled = m.sigflag == 1;
        Map<String, Object> n = obj("chatlinkid", String.valueOf(to.id), "mid", m.id, "uid", m.uid,
                "nick", from.nick, "avatar", from.avatar, "c", recalled ? m.opernick + "撤回了一条消息" : m.c,
                "ct", recalled ? 1 : m.ct, "t", m.t, "uuid", m.uuid, "sendbysys", recalled ? 1 : m.sendbysys,
                "sysmsgkey", recalled ? "msgback" : m.sysmsgkey, "opernick", m.opernick,
                "tonicks", m.tonicks, "readflag", m.read ? 1 : 2, "msgfreeflag", to.msgfreeflag,
                "resume", resume(m), "msgtype", m.ct);
        if (m.rmid != null) {
            n.put("replyMsg", reply(s, to, m.rmid));
        }
        String typed = m.ct == 6 || m.ct == 12 ? "ic" : m.ct == 5 ? "vc" : m.ct == 3 ? "fc" : m.ct == 4 ? "ac" : m.ct == 8 ? "info"
                : m.ct == 10 || m.ct == 11 ? "call" : m.ct == 7 ? "cardc" : null;
        if (typed != null && !recalled) {
            n.put(typed, GSON.fromJson(m.c, JsonObject.class));
        }
        if (m.ct == 14) {
            for (State.GroupApply a : s.groupApplies) {
                if (String.valueOf(a.id).equals(m.c)) {
                    n.put("apply", groupApplyJson(s, a));
                }
            }
        }
        if (m.groupid != 0) {
            Group g = s.groups.getOrDefault(m.groupid, new Group());
            n.put("f", m.uid);
            n.put("g", m.groupid);
            n.put("at", m.at);
            n.put("joinnum", g.members.size());
            Member me = g.members.get(to.uid);
            n.put("grouprole", me == null ? 0 : me.grouprole);
        } else {
            n.put("touid", m.touid);
            n.put("mid", String.valueOf(m.id));
        }
        return n;
    }

    /** The replied-to message as ReplyMessage holds it. */
    static Map<String, Object> reply(State s, Chat ch, long rmid) {
        Msg r = s.msg(ch, rmid);
        User u = s.users.get(r.uid);
        return obj("id", String.valueOf(r.id), "avatar", u.avatar, "nick", u.nick, "ct", r.ct,
                "content", r.sigflag == 1 ? "" : r.c, "time", State.time(r.t));
    }

    /** A message in a history answer (times as text). */
    static Map<String, Object> msgItem(State s, Chat ch, Msg m) {
        Map<String, Object> n = msgNtf(s, ch, m);
        n.put("mid", String.valueOf(m.id));
        n.put("t", State.time(m.t));
        n.put("f", m.uid);
        n.put("d", 2);
        if (m.groupid != 0) {
            n.put("g", String.valueOf(m.groupid));
        }
        return n;
    }

    // ------------------------------------------------------------------ routes

    private void routes() {
        // user
        on("user/info", r -> {
            User me = me(r);
            return userInfo(s, s.user(num(r, "uid")), me.id);
        });
        on("user/updateNick", r -> {
            me(r).nick = need(r, "nick");
            return null;
        });
        on("user/updatSex", r -> {
            me(r).sex = num(r, "sex");
            return null;
        });
        on("user/updatSign", r -> {
            String sign = r.get("sign");
            me(r).sign = sign == null ? "" : sign;
            return null;
        });
        on("user/updatSearchFlag", r -> {
            me(r).searchflag = num(r, "searchflag");
            return null;
        });
        on("user/updatValid", r -> {
            me(r).fdvalidtype = num(r, "fdvalidtype");
            return null;
        });
        on("user/updatRemind", r -> {
            me(r).msgremindflag = num(r, "remindflag");
            return null;
        });
        on("user/updateAvatar", r -> {
            User me = me(r);
            me.avatar = s.url(upload(r, "uploadFile"));
            return null;
        });
        on("user/deviceDel", r -> {
            s.deleteDevice(me(r).id, num(r, "id"));
            return null;
        });
        on("user/search", r -> {
            User me = me(r);
            String key = r.get("nick");
            if (key == null || key.trim().isEmpty()) {
                throw new Fail("请输入搜索内容");
            }
            List<Object> list = new ArrayList<>();
            for (User u : s.users.values()) {
                boolean exact = key.equals(u.loginname) || key.equals(u.phone) || key.equals(String.valueOf(u.id));
                if (u.id != me.id && u.status != 2 && (exact || u.searchflag == 1 && u.nick.contains(key))) {
                    Map<String, Object> m = userInfo(s, u, me.id);
                    m.put("chatmode", 1);
                    m.put("status", s.isFriend(me.id, u.id) ? 1 : 2);
                    list.add(m);
                }
            }
            for (Group g : s.groups.values()) {
                if (g.name.contains(key) || key.equals(g.groupno) && g.flags.get("groupnoflag") == 1) {
                    list.add(obj("id", g.id, "nick", g.name, "avatar", g.avatar, "chatmode", 2,
                            "status", g.members.containsKey(me.id) ? 1 : 2, "groupno", g.flags.get("groupnoflag") == 1 ? g.groupno : null,
                            "joinmode", g.flags.get("joinmode"), "joinnum", g.members.size()));
                }
            }
            return page(list, num(r, "pageNumber", 1), 20);
        });

        // account
        on("register/config", r -> obj("openRegister", 1, "googleVerify", s.googleVerify ? 1 : 2));
        on("register/submit", r -> obj("uid", s.register(r.get("loginname"), r.get("nick"), r.get("pwd")).id));
        on("login/login", r -> {
            String account = need(r, "loginname");
            String code = r.get("code");
            if (code != null && !code.isEmpty()) {
                return loginJson(s.loginBySms(account, code, r.agent, r.ip));
            }
            User u = s.checkPassword(account, r.get("pwd"));
            if (s.googleVerify && u.googleSecret != null && !u.googleSecret.isEmpty()) {
                return obj("token", null, "authKey", null, "googleVerifyId", s.googlePending(u), "authed", false);
            }
            return loginJson(s.login(u, r.agent, r.ip));
        });
        on("login/googleVerify", r -> loginJson(s.login(s.googleVerify(r.get("googleVerifyId"), r.get("googleCode")), r.agent, r.ip)));
        on("login/authed", r -> {
            String token = s.authKeys.get(need(r, "authKey"));
            if (token == null || !s.isToken(token)) {
                throw new Fail("授权已失效，请重新登录");
            }
            return loginJson(token);
        });
        on("login/autoRegister", r -> {
            String name = "guest" + (100000 + s.id());
            User u = s.register(name, name, java.util.UUID.randomUUID().toString());
            return obj("token", s.login(u, r.agent, r.ip));
        });
        on("login/logout", r -> {
            me(r);
            s.logout(r.token);
            return null;
        });
        on("user/curr", r -> currUser(s, me(r)));
        on("sms/beforeCheck", r -> {
            String type = r.get("type"), phone = r.get("phone");
            if (phone == null || phone.isEmpty()) {
                throw new Fail("手机号不能为空");
            }
            User owner = null;
            for (User u : s.users.values()) {
                owner = u.status != 2 && phone.equals(u.phone) ? u : owner;
            }
            if (("3".equals(type) || "6".equals(type)) && owner == null) {
                throw new Fail("该手机号未注册");
            }
            if ("1".equals(type) && owner != null && owner != me(r)) {
                throw new Fail("该手机号已被绑定");
            }
            if (("4".equals(type) || "5".equals(type)) && !phone.equals(me(r).phone)) {
                throw new Fail("请使用当前绑定的手机号");
            }
            return "ok";
        });
        on("sms/send", r -> {
            String phone = r.get("phone");
            if (phone == null || phone.isEmpty()) {
                throw new Fail("手机号不能为空");
            }
            String captcha = r.get("captcha");
            if (captcha == null || captcha.isEmpty()) {
                throw new Fail("请先完成安全验证");
            }
            s.sendSms(r.get("type"), phone);
            return "ok";
        });
        on("sms/check", r -> {
            String phone = need(r, "phone");
            s.checkSms(r.get("type"), phone, need(r, "code"), false);
            s.verified.add(r.get("type") + ":" + phone);
            return "ok";
        });
        on("user/bindPhone", r -> {
            User me = me(r);
            String phone = need(r, "phone");
            for (User u : s.users.values()) {
                if (u != me && u.status != 2 && phone.equals(u.phone)) {
                    throw new Fail("该手机号已被绑定");
                }
            }
            s.checkSms("1", phone, r.get("code"), false);
            if (!me.pwd.equals(r.get("pwd"))) {
                throw new Fail("密码错误");
            }
            s.checkSms("1", phone, r.get("code"), true);
            me.phone = phone;
            String email = r.get("email");
            if (email != null && !email.isEmpty()) {
                me.email = email;
            }
            return obj("phone", phone);
        });
        on("user/resetPwdBefore", r -> {
            String phone = need(r, "phone");
            User u = s.findUser(r.get("loginname"));
            if (u == null || !phone.equals(u.phone)) {
                throw new Fail("账号与手机号不匹配");
            }
            if (!s.verified.remove("6:" + phone)) {
                throw new Fail("请先验证手机号");
            }
            String token = java.util.UUID.randomUUID().toString().replace("-", "");
            s.resetTokens.put(token, u.id);
            return obj("token", token);
        });
        on("user/resetPwd", r -> {
            String old = r.get("oldpwd"), pwd = r.get("newpwd");
            if (pwd == null || pwd.isEmpty() || !pwd.equals(r.get("confirmpwd"))) {
                throw new Fail("两次输入的密码不一致");
            }
            Integer uid = old == null ? null : s.resetTokens.remove(old);
            User u = uid != null ? s.users.get(uid) : r.get("loginname") != null ? s.findUser(r.get("loginname")) : me(r);
            if (u == null || uid == null && !u.pwd.equals(old)) {
                throw new Fail("原密码错误");
            }
            u.pwd = pwd;
            return obj();
        });
        on("user/retrievePwd", r -> {
            if (s.findUser(r.get("loginname")) == null) {
                throw new Fail("账号不存在");
            }
            return new Said("重置密码的邮件已发送", "重置密码的邮件已发送");
        });
        on("user/logout", r -> {
            User me = me(r);
            if (me.phone == null) {
                throw new Fail("请先绑定手机号");
            }
            s.checkSms("4", me.phone, r.get("code"), true);
            s.unregister(me);
            return "ok";
        });
        on("user/changeInviteCode", r -> {
            User me = me(r);
            me.invitecode = s.newInviteCode();
            return obj("invitecode", me.invitecode);
        });
        on("user/deviceList", r -> {
            User me = me(r);
            List<Object> list = new ArrayList<>();
            for (State.Device d : s.devices) {
                if (d.uid == me.id) {
                    list.add(obj("id", String.valueOf(d.id), "deviceid", d.token.substring(0, 8), "devicename", d.deviceinfo,
                            "lastlogintime", State.time(d.time)));
                }
            }
            return list;
        });

        // chats
        on("chat/list", r -> {
            List<Object> list = new ArrayList<>();
            for (Chat ch : s.chatList(me(r).id)) {
                list.add(chatItem(s, ch));
            }
            return list;
        });
        on("chat/actChat", r -> {
            User me = me(r);
            Chat ch = s.resolveChat(me.id, need(r, "chatlinkid"));
            ch.viewflag = 1;
            s.read(ch);
            s.focus.put(me.id, ch.id);
            if (s.hub != null) {
                s.hub.push(me.id, ImHub.FOCUS_NTF, obj("focusMap", Map.of(String.valueOf(ch.id), "1")));
            }
            return obj("chatlinkid", String.valueOf(ch.id), "chat", chatItem(s, ch));
        });
        on("chat/leaveChat", r -> {
            User me = me(r);
            Chat ch = s.resolveChat(me.id, need(r, "chatlinkid"));
            // The chat is no longer open: its focus ends, and new messages count as unread again.
            if (s.focus.remove(me.id, ch.id) && s.hub != null) {
                s.hub.push(me.id, ImHub.FOCUS_NTF, obj("focusMap", Map.of()));
            }
            return "ok";
        });
        on("chat/msgFreeFlag", r -> {
            User me = me(r);
            Chat ch = s.resolveChat(me.id, need(r, "chatlinkid"));
            ch.msgfreeflag = num(r, "freeflag");
            if (s.hub != null) {
                s.hub.userOper(s, ch, ch.msgfreeflag == 1 ? OPER_MUTE : OPER_CHANGED, null);
            }
            return ch.msgfreeflag == 1 ? "已开启消息免打扰" : "已关闭消息免打扰";
        });
        on("chat/oper", r -> {
            User me = me(r);
            Chat ch = s.resolveChat(me.id, need(r, "chatlinkid"));
            String oper = need(r, "oper");
            if ("clearmsg".equals(oper)) {
                s.clearChat(ch);
                return "聊天记录已清空";
            } else if ("report".equals(oper)) {
                s.reports.add(obj("uid", me.id, "chatmode", ch.chatmode, "bizid", ch.bizid, "time", State.time(System.currentTimeMillis())));
                return "举报已提交";
            } else if ("friendflag".equals(oper)) {
                ch.friendflag = num(r, "flag");
                return "设置成功";
            } else if ("top".equals(oper)) {
                ch.topflag = num(r, "flag");
                ch.toptime = ch.topflag == 1 ? System.currentTimeMillis() : 0;
                if (s.hub != null) {
                    s.hub.userOper(s, ch, ch.topflag == 1 ? OPER_TOP : OPER_UNTOP,
                            ch.topflag == 1 ? GSON.toJson(obj("toptime", State.time(ch.toptime))) : null);
                }
                return ch.topflag == 1 ? "已置顶" : "已取消置顶";
            }
            throw new Fail("不支持的操作 " + oper);
        });
        on("chat/msgOper", r -> {
            User me = me(r);
            Chat ch = s.resolveChat(me.id, need(r, "chatlinkid"));
            String oper = need(r, "oper");
            for (String id : need(r, "mid").split(",")) {
                long mid = Long.parseLong(id.trim());
                Msg m = s.msg(ch, mid);
                if ("1".equals(oper)) {
                    m.hidden.add(me.id);
                } else if ("9".equals(oper)) {
                    s.recall(me.id, ch, mid);
                    for (Chat to : s.audience(ch)) {
                        if (s.hub != null) {
                            s.hub.groupOper(s, to, 9, String.valueOf(mid));
                        }
                    }
                } else if ("12".equals(oper) || "13".equals(oper)) {
                    m.top = "12".equals(oper);
                } else {
                    throw new Fail("不支持的操作 " + oper);
                }
            }
            if (("12".equals(oper) || "13".equals(oper)) && s.hub != null) {
                for (Chat to : s.audience(ch)) {
                    s.hub.topMsgs(s, to);
                }
            }
            return "ok";
        });
        on("chat/msgForward", r -> {
            User me = me(r);
            Chat from = s.resolveChat(me.id, need(r, "chatlinkid"));
            List<Msg> src = new ArrayList<>();
            for (String id : need(r, "mids").split(",")) {
                Msg m = s.msg(from, Long.parseLong(id.trim()));
                if (m.sigflag == 1) {
                    throw new Fail("消息已撤回");
                }
                src.add(m);
            }
            for (String to : need(r, "tochatlinkids").split(",")) {
                Chat ch = s.resolveChat(me.id, to.trim());
                for (Msg m : src) {
                    s.send(me.id, ch, m.ct, m.c, r.get("uuid"), null, null);
                }
            }
            return "ok";
        });
        on("chat/screenshot", r -> {
            User me = me(r);
            Chat ch = s.resolveChat(me.id, need(r, "chatlinkid"));
            s.sendSys(me.id, ch, "screenshot", me.nick, null, me.nick + "在聊天中截屏了");
            return "ok";
        });
        on("chat/shareCard", r -> {
            // card type in img (1 user, 2 group), target user in title or target group in content, card subject in cardid
            User me = me(r);
            int type = num(r, "img", 1);
            String touid = r.get("title"), togroup = r.get("content");
            Chat ch = touid != null && !touid.isEmpty() ? s.chat(me.id, 1, Integer.parseInt(touid), true)
                    : s.chat(me.id, 2, Integer.parseInt(need(r, "content")), true);
            int cardid = num(r, "cardid");
            Map<String, Object> card;
            if (type == 2) {
                Group g = s.group(cardid);
                card = obj("cardtype", 2, "bizid", String.valueOf(g.id), "name", g.name, "avatar", g.avatar);
            } else {
                User u = s.user(cardid);
                card = obj("cardtype", 1, "bizid", String.valueOf(u.id), "name", u.nick, "avatar", u.avatar);
            }
            s.send(me.id, ch, 7, GSON.toJson(card), null, null, null);
            return "ok";
        });
        on("chat/img/send", r -> sendFile(r, 6));
        on("chat/video/send", r -> sendFile(r, 5));
        on("chat/audio/send", r -> sendFile(r, 4));
        on("chat/file/send", r -> sendFile(r, 3));

        // friends
        on("chat/addFriend", r -> {
            User me = me(r), to = s.user(num(r, "touid"));
            if (s.isFriend(me.id, to.id)) {
                throw new Fail("对方已经是你的好友");
            }
            if (to.fdvalidtype == 1) {
                throw new Fail("对方需要验证，请发送好友申请");
            }
            s.makeFriends(me.id, to.id);
            befriended(me.id, to.id);
            return obj("chatlinkid", String.valueOf(s.chat(me.id, 1, to.id, true).id));
        });
        on("chat/isFriend", r -> {
            int me = me(r).id, touid = num(r, "touid");
            return me == touid || s.isFriend(me, touid) ? 1 : 2;
        });
        on("chat/applyData", r -> {
            int n = 0;
            for (State.Apply a : s.appliesTo(me(r).id)) {
                n += a.status == 2 ? 1 : 0;
            }
            return n;
        });
        on("chat/applyList", r -> {
            List<Object> list = new ArrayList<>();
            for (State.Apply a : s.appliesTo(me(r).id)) {
                list.add(applyJson(a));
            }
            return list;
        });
        on("chat/mailList", r -> {
            User me = me(r);
            String mode = r.get("mode"), key = r.get("searchkey");
            List<Object> fd = new ArrayList<>(), gs = new ArrayList<>();
            if (!"2".equals(mode)) {
                for (int uid : s.friends.getOrDefault(me.id, Map.of()).keySet()) {
                    User u = s.users.get(uid);
                    String name = s.nameFor(me.id, uid);
                    if (key == null || key.isEmpty() || name.contains(key) || u.nick.contains(key)) {
                        fd.add(obj("uid", uid, "nick", u.nick, "avatar", u.avatar, "remarkname", s.remark(me.id, uid),
                                "chatlinkid", String.valueOf(hiddenChat(me.id, 1, uid).id), "chatindex", index(name)));
                    }
                }
            }
            if (!"1".equals(mode)) {
                for (Group g : s.groups.values()) {
                    Member mb = g.members.get(me.id);
                    if (mb != null && (key == null || key.isEmpty() || g.name.contains(key))) {
                        gs.add(obj("groupid", String.valueOf(g.id), "name", g.name, "avatar", g.avatar, "joinnum", g.members.size(),
                                "chatlinkid", String.valueOf(hiddenChat(me.id, 2, g.id).id), "grouprole", mb.grouprole,
                                "identitymark", null, "card", null));
                    }
                }
            }
            sortFriends(fd);
            return obj("fd", fd, "group", gs);
        });
        on("chat/modifyRemarkname", r -> {
            User me = me(r);
            int uid = num(r, "frienduid");
            if (!s.isFriend(me.id, uid)) {
                throw new Fail("对方不是你的好友");
            }
            String name = r.get("remarkname");
            s.friends.get(me.id).put(uid, name == null ? "" : name);
            Chat ch = s.chat(me.id, 1, uid, false);
            if (ch != null && s.hub != null) {
                s.hub.chatChanged(s, ch);
            }
            return name;
        });
        on("chat/remarkFriends", r -> {
            List<Object> list = new ArrayList<>();
            for (Map.Entry<Integer, String> e : s.friends.getOrDefault(me(r).id, Map.of()).entrySet()) {
                if (e.getValue() != null && !e.getValue().isEmpty()) {
                    list.add(obj("frienduid", e.getKey(), "remarkname", e.getValue()));
                }
            }
            return list;
        });

        // groups
        on("chat/createGroupLimit", r -> {
            User me = me(r);
            List<Object> fd = new ArrayList<>();
            for (int uid : s.friends.getOrDefault(me.id, Map.of()).keySet()) {
                User u = s.users.get(uid);
                fd.add(obj("uid", uid, "nick", u.nick, "avatar", u.avatar, "remarkname", s.remark(me.id, uid),
                        "chatindex", index(s.nameFor(me.id, uid))));
            }
            sortFriends(fd);
            return obj("maxNum", 200, "fd", fd);
        });
        on("chat/createGroup", r -> {
            User me = me(r);
            List<Integer> uids = new ArrayList<>();
            for (String id : need(r, "uidList").split(",")) {
                int uid = Integer.parseInt(id.trim());
                if (uid != me.id && !s.isFriend(me.id, uid)) {
                    throw new Fail("只能邀请好友入群");
                }
                uids.add(uid);
            }
            Group g = s.createGroup(me.id, r.get("name"), uids);
            s.sendSys(me.id, s.chat(me.id, 2, g.id, true), "creategroup", me.nick, null, me.nick + "创建了群聊");
            for (Member mb : g.members.values()) {
                if (s.hub != null) {
                    s.hub.chatChanged(s, s.chat(mb.uid, 2, g.id, true));
                }
            }
            return obj("groupid", String.valueOf(g.id), "chatlinkid", String.valueOf(s.chat(me.id, 2, g.id, true).id));
        });
        on("chat/groupUserList", r -> {
            User me = me(r);
            Group g = s.group(num(r, "groupid"));
            s.member(g, me.id);
            String key = r.get("searchkey");
            List<Object> list = new ArrayList<>();
            for (Member mb : g.members.values()) {
                Map<String, Object> m = memberJson(g, mb, me.id);
                if (key == null || key.isEmpty() || String.valueOf(m.get("nick")).contains(key)
                        || String.valueOf(m.get("groupnick")).contains(key)) {
                    list.add(m);
                }
            }
            return page(list, num(r, "pageNumber", 1), 50);
        });
        on("chat/forbiddenFlag", r -> {
            me(r);
            String gid = r.get("groupid");
            return obj("flag", gid == null ? 2 : s.group(Integer.parseInt(gid)).flags.getOrDefault("silent", 2));
        });
        on("chat/forbiddenUserList", r -> {
            User me = me(r);
            Group g = s.group(num(r, "groupid"));
            if (!s.isManager(g, me.id)) {
                throw new Fail("没有权限");
            }
            String key = r.get("searchkey");
            List<Object> list = new ArrayList<>();
            for (Member mb : g.members.values()) {
                if (mb.forbidden != 0 && s.forbidden(g, mb.uid)) {
                    Map<String, Object> m = memberJson(g, mb, me.id);
                    if (key == null || key.isEmpty() || String.valueOf(m.get("nick")).contains(key)
                            || String.valueOf(m.get("groupnick")).contains(key)) {
                        m.put("mutetype", mb.forbidden == -1 ? 3 : 1);
                        m.put("forbiddenduration", mb.forbidSeconds);
                        list.add(m);
                    }
                }
            }
            return page(list, num(r, "pageNumber", 1), num(r, "pageSize", 20));
        });
        on("chat/applyGroupFdList", r -> {
            User me = me(r);
            Group g = s.group(num(r, "groupid"));
            String key = r.get("searchkey");
            List<Object> list = new ArrayList<>();
            for (Map.Entry<Integer, String> f : s.friends.getOrDefault(me.id, Map.of()).entrySet()) {
                User u = s.users.get(f.getKey());
                if (!g.members.containsKey(u.id) && (key == null || key.isEmpty() || u.nick.contains(key)
                        || f.getValue() != null && f.getValue().contains(key))) {
                    list.add(obj("uid", u.id, "nick", u.nick, "avatar", u.avatar, "remarkname", f.getValue()));
                }
            }
            return list;
        });
        on("chat/joinGroup", r -> {
            User me = me(r);
            Group g = s.group(num(r, "groupid"));
            s.member(g, me.id);
            if (!s.isManager(g, me.id) && g.flags.get("joinmode") != 1) {
                throw new Fail("群主已关闭成员邀请");
            }
            List<Integer> uids = new ArrayList<>();
            for (String id : csv(need(r, "uids"))) {
                int uid = Integer.parseInt(id);
                if (!s.isFriend(me.id, uid)) {
                    throw new Fail("只能邀请好友入群");
                }
                uids.add(uid);
            }
            int applied = 0;
            for (int uid : uids) {
                if (!g.members.containsKey(uid) && s.applyJoin(uid, g, null, me.id) != null) {
                    applied++;
                }
            }
            return applied > 0 ? "已提交入群申请，等待群主或管理员审核" : "邀请成功";
        });
        on("chat/atGroupUserList", r -> {
            User me = me(r);
            Group g = s.group(num(r, "groupid"));
            s.member(g, me.id);
            String key = r.get("searchkey");
            List<Object> list = new ArrayList<>();
            for (Member mb : g.members.values()) {
                User u = s.users.get(mb.uid);
                String nick = mb.groupnick != null && !mb.groupnick.isEmpty() ? mb.groupnick : u.nick;
                if (mb.uid != me.id && (key == null || key.isEmpty() || nick.contains(key))) {
                    list.add(obj("uid", u.id, "nick", nick, "avatar", u.avatar));
                }
            }
            return list;
        });
        on("group/modifyFlag", r -> {
            User me = me(r);
            Group g = s.group(num(r, "groupid"));
            String flag = need(r, "flag");
            if (!List.of("joinmode", "apply", "friendflag", "atflag", "memberflag", "roleflag", "nickflag", "screenshotflag").contains(flag)) {
                throw new Fail("不支持的设置 " + flag);
            }
            if (!s.isManager(g, me.id) || "friendflag".equals(flag) && g.uid != me.id) {
                throw new Fail("没有权限");
            }
            g.flags.put(flag, num(r, "value"));
            s.groupOper(g, 11, flag);
            return groupJson(g);
        });
        on("group/modifyGroupNo", r -> {
            User me = me(r);
            Group g = s.group(num(r, "groupid"));
            if (!s.isManager(g, me.id)) {
                throw new Fail("没有权限");
            }
            String no = need(r, "groupno");
            if (!no.matches("\\d{5,12}")) {
                throw new Fail("群号为5-12位数字");
            }
            for (Group o : s.groups.values()) {
                if (o != g && no.equals(o.groupno)) {
                    throw new Fail("群号已存在");
                }
            }
            g.groupno = no;
            g.flags.put("groupnoflag", num(r, "groupnoflag", g.flags.get("groupnoflag")));
            return "群号已修改";
        });
        on("group/modifyGroupNick", r -> {
            User me = me(r);
            Group g = s.group(num(r, "groupid"));
            s.member(g, me.id).groupnick = need(r, "nick");
            return r.get("nick");
        });
        on("group/modifyName", r -> modifyGroup(r, "name"));
        on("group/modifyIntro", r -> {
            modifyGroup(r, "intro");
            return null;
        });
        on("group/modifyNotice", r -> {
            modifyGroup(r, "notice");
            return null;
        });

        // batch send (群发)
        on("groupsend/send", r -> {
            User me = me(r);
            List<Chat> to = new ArrayList<>();
            List<String> names = new ArrayList<>();
            for (String id : csv(r.get("uids"))) {
                Chat ch = s.chat(me.id, 1, Integer.parseInt(id), true);
                to.add(ch);
                names.add(s.nameFor(me.id, ch.bizid));
            }
            for (String id : csv(r.get("groupids"))) {
                Group g = s.group(Integer.parseInt(id));
                s.member(g, me.id);
                to.add(s.chat(me.id, 2, g.id, true));
                names.add(g.name);
            }
            if (to.isEmpty()) {
                throw new Fail("请选择发送对象");
            }
            int ct = num(r, "contenttype", 1);
            String c = r.get("text"), url = null, filename = null;
            if (ct != 1) {
                Map<String, Object> file = fileInfo(me, null, upload(r, "uploadFile"), ct);
                c = GSON.toJson(file);
                url = (String) file.get("url");
                filename = (String) file.get("filename");
            } else if (c == null || c.isEmpty()) {
                throw new Fail("内容不能为空");
            }
            for (Chat ch : to) {
                s.send(me.id, ch, ct, c, null, null, null);
            }
            s.groupSends.add(0, obj("id", String.valueOf(s.id()), "uid", me.id, "type", r.get("type"),
                    "contenttype", String.valueOf(ct), "text", r.get("text"), "url", url, "filename", filename,
                    "names", String.join("、", names), "time", State.time(System.currentTimeMillis())));
            return "ok";
        });
        on("groupsend/list", r -> {
            User me = me(r);
            String type = r.get("type");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> m : s.groupSends) {
                if (m.get("uid").equals(me.id) && (type == null || type.isEmpty() || type.equals(m.get("type")))) {
                    list.add(m);
                }
            }
            return page(list, num(r, "pageNumber", 1), 20);
        });
        on("groupsend/del", r -> {
            User me = me(r);
            String id = need(r, "id");
            if (!s.groupSends.removeIf(m -> m.get("uid").equals(me.id) && id.equals(m.get("id")))) {
                throw new Fail("记录不存在");
            }
            return "ok";
        });

        // sys
        on("sys/advise", r -> {
            s.advice.add(obj("uid", me(r).id, "content", need(r, "content"), "time", State.time(System.currentTimeMillis())));
            return "感谢您的反馈";
        });
        on("sys/discover", r -> !s.discover.isEmpty());
        on("sys/discoverList", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> d : s.discover) {
                Map<String, Object> m = new LinkedHashMap<>(d);
                m.put("url", s.base + d.get("url"));
                list.add(m);
            }
            return list;
        });

        // sync
        on("syn/chat", r -> {
            User me = me(r);
            List<Object> list = new ArrayList<>();
            for (Chat ch : s.chatList(me.id)) {
                list.add(chatItem(s, ch));
            }
            return obj("syncType", 1, "chatList", list, "extraChatList", new ArrayList<>(),
                    "synItem", obj("id", s.id(), "uid", me.id));
        });
        on("syn/ack", r -> {
            s.synAcked.put(me(r).id, Long.parseLong(need(r, "synid")));
            return "ok";
        });

        // friends
        on("chat/checkAddFriend", r -> {
            User me = me(r), to = s.user(num(r, "touid"));
            if (s.isFriend(me.id, to.id)) {
                throw new Fail("对方已经是你的好友");
            }
            return to.fdvalidtype == 1 ? 1 : 2;
        });
        on("chat/friendApply", r -> {
            State.Apply a = s.apply(me(r).id, num(r, "touid"), r.get("greet"));
            return applyJson(a);
        });
        on("chat/dealApply", r -> {
            User me = me(r);
            State.Apply a = s.dealApply(me.id, num(r, "applyid"), r.get("remarkname"));
            befriended(a.uid, a.touid);
            return obj("chatlinkid", String.valueOf(s.chat(me.id, 1, a.uid, true).id));
        });
        on("chat/delFriend", r -> {
            User me = me(r);
            int touid = num(r, "touid");
            if (!s.isFriend(me.id, touid)) {
                throw new Fail("对方不是你的好友");
            }
            s.delFriend(me.id, touid);
            for (int[] p : new int[][]{{me.id, touid}, {touid, me.id}}) {
                Chat ch = s.chat(p[0], 1, p[1], false);
                if (ch != null && s.hub != null) {
                    s.hub.chatChanged(s, ch);
                }
            }
            return "ok";
        });

        // groups
        on("chat/group", r -> {
            User me = me(r);
            Group g = s.group(num(r, "groupid"));
            Member mb = g.members.get(me.id);
            Chat ch = mb == null ? null : s.chat(me.id, 2, g.id, true);
            Map<String, Object> m = obj("chatlinkid", ch == null ? null : String.valueOf(ch.id), "group", groupJson(g));
            if (mb != null && !"2".equals(r.get("userflag"))) {
                m.put("groupuser", memberJson(g, mb));
            }
            return m;
        });
        on("group/managerUser", r -> {
            me(r);
            Group g = s.group(num(r, "groupid"));
            List<Object> list = new ArrayList<>();
            for (Member mb : g.members.values()) {
                if (mb.grouprole != State.ROLE_MEMBER) {
                    list.add(memberJson(g, mb, me(r).id));
                }
            }
            return obj("list", list);
        });
        on("chat/changeOwner", r -> {
            Group g = s.group(num(r, "groupid"));
            s.changeOwner(me(r).id, g, num(r, "otheruid"));
            return obj("groupid", String.valueOf(g.id), "otheruid", g.uid);
        });
        on("chat/delGroup", r -> {
            User me = me(r);
            Group g = s.group(num(r, "groupid"));
            s.quitGroup(me.id, g, num(r, "uid", me.id));
            return obj("groupid", g.id, "uid", num(r, "uid", me.id));
        });
        on("group/manager", r -> {
            User me = me(r);
            Group g = s.group(num(r, "groupid"));
            if (s.member(g, me.id).grouprole != State.ROLE_OWNER) {
                throw new Fail("只有群主可以设置管理员");
            }
            Member mb = s.member(g, num(r, "uid"));
            int role = num(r, "grouprole");
            if (mb.grouprole == State.ROLE_OWNER || role == State.ROLE_OWNER) {
                throw new Fail("不能修改群主");
            }
            mb.grouprole = role;
            s.groupOper(g, 8, String.valueOf(mb.uid));
            return memberJson(g, mb);
        });
        on("chat/forbidden", r -> {
            User me = me(r);
            Group g = s.group(num(r, "groupid"));
            s.forbid(me.id, g, r.get("uid"), num(r, "mode", 1), num(r, "duration", 0), num(r, "oper", 1));
            String uid = r.get("uid");
            return obj("groupid", String.valueOf(g.id), "uid", uid == null || uid.isEmpty() ? 0 : Integer.parseInt(uid));
        });
        on("group/modifyLeavenoticeflag", r -> {
            User me = me(r);
            Group g = s.group(num(r, "groupid"));
            if (!s.isManager(g, me.id)) {
                throw new Fail("没有权限");
            }
            g.flags.put("leavenoticeflag", num(r, "leavenoticeflag"));
            return groupJson(g);
        });
        on("chat/applyJoinGroup", r -> {
            User me = me(r);
            Group g = s.group(num(r, "groupid"));
            State.GroupApply a = s.applyJoin(me.id, g, r.get("applymsg"), 0);
            return a == null ? "已加入群聊" : "1";
        });
        on("chat/groupApplyList", r -> {
            User me = me(r);
            Group g = s.group(num(r, "groupid"));
            if (!s.isManager(g, me.id)) {
                throw new Fail("没有权限");
            }
            List<Object> list = new ArrayList<>();
            for (int i = s.groupApplies.size() - 1; i >= 0; i--) {
                if (s.groupApplies.get(i).groupid == g.id) {
                    list.add(groupApplyJson(s.groupApplies.get(i)));
                }
            }
            return page(list, num(r, "pageNumber", 1), 20);
        });
        on("chat/groupApplyInfo", r -> {
            me(r);
            int aid = num(r, "aid");
            for (State.GroupApply a : s.groupApplies) {
                if (a.id == aid) {
                    return groupApplyJson(a);
                }
            }
            throw new Fail("申请不存在");
        });
        on("chat/dealGroupApply", r -> {
            State.GroupApply a = s.dealGroupApply(me(r).id, num(r, "aid"), "true".equals(r.get("reject")));
            return groupApplyJson(a);
        });
        on("chat/checkSendCard", r -> {
            User me = me(r);
            Group g = s.group(num(r, "groupid"));
            s.member(g, me.id);
            return null;
        });

        // favourite GIFs
        on("gif/list", r -> {
            List<Object> list = new ArrayList<>();
            for (State.Gif g : s.gifs(me(r).id)) {
                list.add(gifJson(g));
            }
            return page(list, num(r, "pageNumber", 1), num(r, "pageSize", 30));
        });
        on("gif/collect", r -> {
            User me = me(r);
            Msg m = s.findMsg(me.id, num(r, "chatmode", 0), Long.parseLong(need(r, "mid")));
            if (m.ct != 6 && m.ct != 12) {
                throw new Fail("只能收藏图片");
            }
            JsonObject ic = GSON.fromJson(m.c, JsonObject.class);
            State.Gif g = s.addGif(me.id, ic.get("url").getAsString(), intOf(ic, "width"), intOf(ic, "height"));
            return gifJson(g);
        });
        on("gif/del", r -> {
            User me = me(r);
            for (String id : need(r, "ids").split(",")) {
                s.gifs.removeIf(g -> g.uid == me.id && String.valueOf(g.id).equals(id.trim()));
            }
            return true;
        });
        on("gif/add", r -> gifJson(addGif(me(r), upload(r, "uploadFile"))));
        on("gif/addBatch", r -> {
            User me = me(r);
            List<File> list = r.files.get("uploadFiles");
            if (list == null || list.isEmpty()) {
                throw new Fail("缺少文件 uploadFiles");
            }
            for (File f : list) {
                addGif(me, f);
            }
            return "ok";
        });
        on("chat/gif/send", r -> {
            User me = me(r);
            Chat ch = s.resolveChat(me.id, need(r, "chatlinkid"));
            int gifid = num(r, "gifid");
            for (State.Gif g : s.gifs) {
                if (g.id == gifid && g.uid == me.id) {
                    s.send(me.id, ch, 12, GSON.toJson(obj("url", g.url, "width", g.width, "height", g.height)),
                            null, r.get("rmid"), null);
                    return true;
                }
            }
            throw new Fail("表情不存在");
        });

        // media messages
        on("chat/img/upload", r -> fileInfo(me(r), r, upload(r, "uploadFile"), 6));
        on("chat/video/upload", r -> fileInfo(me(r), r, upload(r, "uploadFile"), 5));
        on("chat/filemsg/send", r -> {
            User me = me(r);
            Chat ch = s.resolveChat(me.id, need(r, "chatlinkid"));
            List<Map<String, Object>> files = new ArrayList<>();
            JsonArray list = r.json == null || !r.json.has("fileInfoList") || r.json.get("fileInfoList").isJsonNull()
                    ? new JsonArray() : r.json.getAsJsonArray("fileInfoList");
            for (JsonElement e : list) {
                JsonObject o = e.getAsJsonObject();
                JsonObject f = o.has("file") ? o.getAsJsonObject("file") : o;
                Map<String, Object> up = s.uploads.get(f.get("url").getAsString());
                if (up == null) {
                    throw new Fail("文件未上传");
                }
                files.add(up);
            }
            String text = r.get("text");
            String uuid = r.get("uuid");
            if ("true".equals(r.get("merge"))) {
                List<Object> fileList = new ArrayList<>();
                for (Map<String, Object> up : files) {
                    Map<String, Object> f = new LinkedHashMap<>(up);
                    f.put("uploadStatus", 0);
                    fileList.add(f);
                }
                s.send(me.id, ch, 8, GSON.toJson(obj("text", text, "uuid", uuid, "fileList", fileList)), uuid, r.get("rmid"), null);
            } else {
                for (Map<String, Object> up : files) {
                    s.send(me.id, ch, (Integer) up.get("contenttype"), GSON.toJson(up), uuid, r.get("rmid"), null);
                }
                if (text != null && !text.isEmpty()) {
                    s.send(me.id, ch, 1, text, uuid, r.get("rmid"), null);
                }
            }
            return "ok";
        });

        // sys
        on("sys/errlog", r -> {
            File f = upload(r, "uploadFile");
            System.out.println("chat server: error log uploaded: " + f);
            return "ok";
        });
        on("user/logoutcheck", r -> {
            User me = me(r);
            for (Group g : s.groups.values()) {
                if (g.uid == me.id) {
                    throw new Fail("请先转让或解散你创建的群");
                }
            }
            return "ok";
        });
        on("sys/version", r -> {
            String v = r.get("version");
            boolean older = v != null && !v.isEmpty() && compare(v, s.latestVersion) < 0;
            return obj("updateStatus", older ? 1 : 2, "updateType", 1, "versionName", s.latestVersion,
                    "updateInfo", s.versionInfo, "downloadUrl", s.files.containsKey("/res/app.apk") ? "/res/app.apk" : "",
                    "manualUpdateUrl", "");
        });
    }

    /** WxUserOperNtf.oper values (constants.OperCodes in the app); 4 = the chat item changed. */
    static final int OPER_REMOVE = 1, OPER_CHANGED = 4, OPER_TOP = 6, OPER_UNTOP = 7, OPER_MUTE = 8;

    Map<String, Object> loginJson(String token) {
        String key = java.util.UUID.randomUUID().toString().replace("-", "");
        s.authKeys.put(key, token);
        return obj("token", token, "authKey", key, "googleVerifyId", null, "authed", true);
    }

    /** uid's chat with a friend or group, made hidden (not in the chat list) when it is new. */
    private Chat hiddenChat(int uid, int chatmode, int bizid) {
        Chat ch = s.chat(uid, chatmode, bizid, false);
        if (ch == null) {
            ch = s.chat(uid, chatmode, bizid, true);
            ch.viewflag = 2;
        }
        return ch;
    }

    /** Friend rows by index letter (A..Z, "#" last), then by the shown name. */
    static void sortFriends(List<Object> fd) {
        fd.sort((x, y) -> {
            String a = (String) ((Map<?, ?>) x).get("chatindex"), b = (String) ((Map<?, ?>) y).get("chatindex");
            if (!a.equals(b)) {
                return a.equals("#") ? 1 : b.equals("#") ? -1 : a.compareTo(b);
            }
            return shown((Map<?, ?>) x).compareTo(shown((Map<?, ?>) y));
        });
    }

    /** The name a friend row shows: the remark, else the nick. */
    static String shown(Map<?, ?> friend) {
        Object remark = friend.get("remarkname");
        return remark != null && !remark.toString().isEmpty() ? remark.toString() : String.valueOf(friend.get("nick"));
    }

    /** The index letter of a name for the contact list's index bar. */
    static String index(String name) {
        char c = name == null || name.isEmpty() ? '#' : Character.toUpperCase(name.charAt(0));
        // A Chinese character goes under the first letter of its pinyin.
        String[] pinyin = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c);
        c = pinyin != null && pinyin.length > 0 ? Character.toUpperCase(pinyin[0].charAt(0)) : c;
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    static List<String> csv(String v) {
        List<String> list = new ArrayList<>();
        if (v != null) {
            for (String p : v.split(",")) {
                if (!p.trim().isEmpty()) {
                    list.add(p.trim());
                }
            }
        }
        return list;
    }

    private Object modifyGroup(Req r, String field) {
        User me = me(r);
        Group g = s.group(num(r, "groupid"));
        if (!s.isManager(g, me.id)) {
            throw new Fail("只有群主和管理员可以修改");
        }
        String v = r.get(field);
        if ("name".equals(field)) {
            if (v == null || v.trim().isEmpty()) {
                throw new Fail("群名称不能为空");
            }
            g.name = v;
        } else if ("intro".equals(field)) {
            g.intro = v == null ? "" : v;
        } else {
            g.notice = v == null ? "" : v;
        }
        s.groupOper(g, "name".equals(field) ? 2 : 11, v);
        if ("name".equals(field)) {
            s.sendSys(me.id, s.chat(me.id, 2, g.id, true), "updatename", me.nick, null, me.nick + "修改了群名称");
        }
        return v;
    }

    /** Uploads a file into a chat and posts it there as a message of type ct. */
    private Object sendFile(Req r, int ct) {
        User me = me(r);
        Chat ch = s.resolveChat(me.id, need(r, "chatlinkid"));
        // c is the content object itself (url, filename, size...), not the upload answer around it
        Object file = fileInfo(me, r, upload(r, "uploadFile"), ct).get("file");
        s.send(me.id, ch, ct, GSON.toJson(file), r.get("uuid"), r.get("rmid"), null);
        return "ok";
    }

    private void befriended(int a, int b) {
        for (int[] p : new int[][]{{a, b}, {b, a}}) {
            Chat ch = s.chat(p[0], 1, p[1], true);
            ch.viewflag = 1;
            if (s.hub != null) {
                s.hub.chatChanged(s, ch);
            }
        }
    }

    Map<String, Object> applyJson(State.Apply a) {
        User from = s.users.get(a.uid);
        return obj("id", a.id, "uid", a.uid, "touid", a.touid, "greet", a.greet, "status", a.status,
                "nick", from.nick, "avatar", from.avatar, "createtime", State.time(a.time));
    }

    Map<String, Object> groupJson(Group g) {
        Map<String, Object> m = obj("id", String.valueOf(g.id), "groupid", String.valueOf(g.id), "name", g.name,
                "avatar", g.avatar, "intro", g.intro, "notice", g.notice, "uid", g.uid, "joinnum", g.members.size(),
                "groupno", g.groupno, "createtime", State.time(g.createtime));
        m.putAll(g.flags);
        m.put("silent", g.flags.getOrDefault("silent", 2));
        return m;
    }

    Map<String, Object> memberJson(Group g, Member mb) {
        return memberJson(g, mb, mb.uid);
    }

    Map<String, Object> memberJson(Group g, Member mb, int viewer) {
        User u = s.users.get(mb.uid);
        Chat ch = s.chat(mb.uid, 2, g.id, false);
        return obj("uid", mb.uid, "groupid", g.id, "nick", u.nick, "avatar", u.avatar, "remarkname", s.remark(viewer, mb.uid),
                "groupnick", mb.groupnick == null ? u.nick : mb.groupnick, "grouprole", mb.grouprole,
                "msgfreeflag", ch == null ? 2 : ch.msgfreeflag, "forbiddenflag", s.forbidden(g, mb.uid) ? 1 : 2,
                "forbiddenduration", mb.forbidSeconds, "jointime", State.time(mb.jointime));
    }

    Map<String, Object> groupApplyJson(State.GroupApply a) {
        return groupApplyJson(s, a);
    }

    static Map<String, Object> groupApplyJson(State s, State.GroupApply a) {
        User u = s.users.get(a.uid);
        return obj("id", a.id, "aid", a.id, "groupid", a.groupid, "uid", a.uid, "nick", u.nick, "avatar", u.avatar,
                "applymsg", a.applymsg, "status", a.status, "mid", String.valueOf(a.mid), "inviter", a.inviter,
                "createtime", State.time(a.time));
    }

    static Map<String, Object> gifJson(State.Gif g) {
        return obj("id", g.id, "url", g.url, "coverurl", g.coverurl, "width", g.width, "height", g.height,
                "createtime", State.time(g.time));
    }

    private State.Gif addGif(User me, File f) {
        int[] size = imageSize(f);
        return s.addGif(me.id, s.url(f), size[0], size[1]);
    }

    /** Records an uploaded picture (6) / video (5) / file (3) / audio (4) and answers it as FileInfoListBean. */
    private Map<String, Object> fileInfo(User me, Req r, File f, int contenttype) {
        String chatlinkid = r == null ? null : r.get("chatlinkid");
        if (chatlinkid != null && !chatlinkid.isEmpty()) {
            s.resolveChat(me.id, chatlinkid);
        }
        String url = s.url(f);
        int[] size = contenttype == 6 ? imageSize(f) : new int[]{0, 0};
        Map<String, Object> file = obj("contenttype", contenttype, "url", url, "filename", s.names.getOrDefault(f, f.getName()), "size", f.length(),
                "width", size[0], "height", size[1]);
        if (contenttype == 4) {
            try {
                file.put("seconds", (mediaMillis(java.nio.file.Files.readAllBytes(f.toPath())) + 999) / 1000);
            } catch (java.io.IOException e) {
                file.put("seconds", 0);
            }
        }
        if (contenttype == 5) {
            file.put("coverurl", s.defaultAvatar);
            file.put("coverwidth", 96);
            file.put("coverheight", 96);
        } else {
            file.put("coverurl", url);
            file.put("coverwidth", size[0]);
            file.put("coverheight", size[1]);
        }
        s.uploads.put(url, file);
        return obj("contenttype", contenttype, "file", file);
    }

    static int[] imageSize(File f) {
        try {
            java.awt.image.BufferedImage img = javax.imageio.ImageIO.read(f);
            return img == null ? new int[]{0, 0} : new int[]{img.getWidth(), img.getHeight()};
        } catch (java.io.IOException e) {
            return new int[]{0, 0};
        }
    }

    /** AMR-NB frame sizes by frame type, less the frame's header byte. */
    private static final int[] AMR_FRAME = {12, 13, 15, 17, 19, 20, 26, 31, 5, 0, 0, 0, 0, 0, 0, 0};

    /** A sound's length in ms: AMR voice 20 ms a frame; WAV and the other formats the JDK reads, their frames; others none. */
    public static int mediaMillis(byte[] media) {
        if (new String(media, 0, Math.min(6, media.length)).equals("#!AMR\n")) {
            int ms = 0;
            for (int i = 6; i < media.length; i += 1 + AMR_FRAME[(media[i] >> 3) & 15]) {
                ms += 20;
            }
            return ms;
        }
        try {
            javax.sound.sampled.AudioFileFormat format = javax.sound.sampled.AudioSystem.getAudioFileFormat(new java.io.ByteArrayInputStream(media));
            return (int) Math.max(0, format.getFrameLength() * 1000L / (long) format.getFormat().getFrameRate());
        } catch (Exception e) {
            return 0;
        }
    }

    static int intOf(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsInt() : 0;
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parse(String v) {
        try {
            return Integer.parseInt(v.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
