/*
 * Converts chat messages between the stored ChatMsg entity and the friend and group notification
 * and history response types. Notification fields go onto ChatMsg columns in a fixed pairing, and
 * toFriendNtf and toGroupNtf reverse that pairing to rebuild notifications from stored rows. The
 * reply message travels as JSON text in ChatMsg.extra through JsonUtil, and on the way back the
 * content string c is also parsed into a typed media body chosen by ct. JSON failures are caught
 * and printed, so a bad payload leaves only the affected field unset instead of stopping the
 * conversion.
 */
package app.convert;

import android.text.TextUtils;

import com.oblaria.httpclient.model.response.MediaInfo;
import com.oblaria.imclient.model.body.wx.WxFriendChatNtf;
import com.oblaria.imclient.model.body.wx.WxFriendMsgResp;
import com.oblaria.imclient.model.body.wx.WxGroupChatNtf;
import com.oblaria.imclient.model.body.wx.WxGroupMsgResp;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgAudio;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgFile;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgImage;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgType;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgVideo;
import com.oblaria.imclient.model.body.wx.msg.ReplyMessage;

import app.chat.db.ChatMsg;
import app.common2.DateUtils;
import app.json.JsonUtil;

public class MessageConverter {

    /**
     * Copies a live friend notification; isLocalUnSended is kept in isRead, and toFriendNtf puts
     * it back.
     */
    public static ChatMsg toFriendMsg(WxFriendChatNtf notify) {
        ChatMsg item = new ChatMsg();

        item.chatType = notify.actflag;
        item.content = notify.avatar;
        item.sender = notify.c;
        item.receiver = notify.chatlinkid;
        item.status = notify.ct;
        // Empty text or the literal "null" leaves readTime unset; any other non-numeric text makes
        // Long.valueOf throw NumberFormatException, which this method does not catch.
        if (!TextUtils.isEmpty(notify.mid) && !("null".equals(notify.mid))) {
            item.readTime = Long.valueOf(notify.mid);
        }
        item.seq = notify.msgtype;
        item.mediaUrl = notify.nick;
        item.width = notify.readflag;
        item.retryCount = notify.redflag;
        item.priority = notify.sendbysys;
        item.expireTime = notify.t;
        item.height = notify.touid;
        item.sendState = notify.uid;
        item.ext = notify.uuid;

        item.isRead = notify.isLocalUnSended;

        // A JSON failure is printed and swallowed, leaving extra at its initial value.
        try {
            if (notify.replyMsg != null) {
                item.extra = JsonUtil.toJson(notify.replyMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return item;
    }

    /**
     * Builds a message from a friend history entry. The receiver comes from the caller rather than
     * from the response, isRead is forced to false, and chatType and retryCount are not set here.
     */
    public static ChatMsg fromFriendResp(WxFriendMsgResp.DataBean resp, String receiver) {
        ChatMsg item = new ChatMsg();

        item.content = resp.avatar;
        item.sender = resp.c;
        item.receiver = receiver;
        item.status = resp.ct;
        if (!TextUtils.isEmpty(resp.mid) && !("null".equals(resp.mid))) {
            item.readTime = Long.valueOf(resp.mid);
        }
        item.seq = resp.msgtype;
        item.mediaUrl = resp.nick;
        item.width = resp.readflag;
        // The cast to byte keeps only the low 8 bits of sendbysys; e.g. 1 stays 1.
        item.priority = (byte) resp.sendbysys;
        // An empty or null t leaves expireTime unset instead of being passed to the parser.
        if (!TextUtils.isEmpty(resp.t)) {
            item.expireTime = DateUtils.parseTime(resp.t);
        }
        item.height = resp.touid;
        item.sendState = resp.uid;
        item.ext = resp.uuid;

        item.isRead = false;

        try {
            if (resp.replyMsg != null) {
                item.extra = JsonUtil.toJson(resp.replyMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return item;
    }

    /**
     * Group notifications carry mid and g as values assigned directly, without the text checks
     * used on the friend path; d, f and g fill fileType, duration and createTime.
     */
    public static ChatMsg toGroupMsg(WxGroupChatNtf notify) {

        ChatMsg item = new ChatMsg();

        item.chatType = notify.actflag;
        item.content = notify.avatar;
        item.sender = notify.c;
        item.receiver = notify.chatlinkid;
        item.status = notify.ct;
        item.fileType = notify.d;
        item.duration = notify.f;
        item.createTime = notify.g;
        item.readTime = notify.mid;
        item.mediaUrl = notify.nick;
        item.retryCount = notify.redflag;
        item.priority = notify.sendbysys;
        item.expireTime = notify.t;
        item.ext = notify.uuid;
        item.isRead = notify.isLocalUnSended;

        try {
            if (notify.replyMsg != null) {
                item.extra = JsonUtil.toJson(notify.replyMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return item;
    }

    /**
     * Here d is cast to a byte, g is parsed from text only when it is not empty, and t goes
     * through DateUtils.parseTime.
     */
    public static ChatMsg fromGroupResp(WxGroupMsgResp.DataBean resp, String receiver) {
        ChatMsg item = new ChatMsg();

        item.content = resp.avatar;
        item.sender = resp.c;
        item.receiver = receiver;
        item.status = resp.ct;
        item.fileType = (byte) resp.d;
        item.duration = resp.f;
        if (!TextUtils.isEmpty(resp.g)) {
            item.createTime =  Long.valueOf(resp.g);
        }
        // An empty mid or the literal text "null" is skipped here, as in the friend path.
        if (!TextUtils.isEmpty(resp.mid) && !("null".equals(resp.mid))) {
            item.readTime = Long.valueOf(resp.mid);
        }
        item.mediaUrl = resp.nick;
        item.priority = (byte) resp.sendbysys;
        if (!TextUtils.isEmpty(resp.t)) {
            item.expireTime = DateUtils.parseTime(resp.t);
        }
        item.ext = resp.uuid;
        item.isRead = false;

        try {
            if (resp.replyMsg != null) {
                item.extra = JsonUtil.toJson(resp.replyMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return item;
    }

    /**
     * Inverse of toFriendMsg for the same fields; readTime is turned back into mid text with
     * String.valueOf, e.g. 123 becomes "123".
     */
    public static WxFriendChatNtf toFriendNtf(ChatMsg chatMsg) {
        WxFriendChatNtf ntf = new WxFriendChatNtf();

        ntf.actflag = chatMsg.chatType;
        ntf.avatar = chatMsg.content;
        ntf.c = chatMsg.sender;
        ntf.chatlinkid = chatMsg.receiver;
        ntf.ct = chatMsg.status;
        ntf.mid = String.valueOf(chatMsg.readTime);
        ntf.msgtype = chatMsg.seq;
        ntf.nick = chatMsg.mediaUrl;
        ntf.readflag = chatMsg.width;
        ntf.redflag = chatMsg.retryCount;
        ntf.sendbysys = chatMsg.priority;
        ntf.t = chatMsg.expireTime;
        ntf.touid = chatMsg.height;
        ntf.uid = chatMsg.sendState;
        ntf.uuid = chatMsg.ext;

        ntf.isLocalUnSended = chatMsg.isRead;

        try {
            // Skips empty extra and the text "null", so no reply is rebuilt from them.
            if (!TextUtils.isEmpty(chatMsg.extra) && !("null".equals(chatMsg.extra))) {
                ntf.replyMsg = JsonUtil.fromJson(chatMsg.extra, ReplyMessage.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // ct chooses which typed body c is parsed into: IMAGE and GIF share InnerMsgImage, and
            // IMAGE_MIX_VIDEO goes to MediaInfo. A null type, any other type or a parse error
            // leaves all typed fields unset.
            InnerMsgType type = InnerMsgType.valueOf(ntf.ct);
            if (type != null) {
                switch (type) {
                    case IMAGE:
                    case GIF:
                        ntf.ic = JsonUtil.fromJson(ntf.c, InnerMsgImage.class);
                        break;
                    case VIDEO:
                        ntf.vc = JsonUtil.fromJson(ntf.c, InnerMsgVideo.class);
                        break;
                    case FILE:
                        ntf.fc = JsonUtil.fromJson(ntf.c, InnerMsgFile.class);
                        break;
                    case AUDIO:
                        ntf.ac = JsonUtil.fromJson(ntf.c, InnerMsgAudio.class);
                        break;
                    case IMAGE_MIX_VIDEO:
                        ntf.info = JsonUtil.fromJson(ntf.c, MediaInfo.class);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ntf;
    }

    /**
     * Group counterpart of toFriendNtf; it restores d, f, g and mid directly and does the same
     * reply and media parsing.
     */
    public static WxGroupChatNtf toGroupNtf(ChatMsg chatMsg) {
        WxGroupChatNtf ntf = new WxGroupChatNtf();

        ntf.actflag = chatMsg.chatType;
        ntf.avatar = chatMsg.content;
        ntf.c = chatMsg.sender;
        ntf.chatlinkid = chatMsg.receiver;
        ntf.ct = chatMsg.status;
        ntf.d = chatMsg.fileType;
        ntf.f = chatMsg.duration;
        ntf.g = chatMsg.createTime;
        ntf.mid = chatMsg.readTime;
        ntf.nick = chatMsg.mediaUrl;
        ntf.redflag = chatMsg.retryCount;
        ntf.sendbysys = chatMsg.priority;
        ntf.t = chatMsg.expireTime;
        ntf.uuid = chatMsg.ext;

        ntf.isLocalUnSended = chatMsg.isRead;

        try {
            if (!TextUtils.isEmpty(chatMsg.extra) && !("null".equals(chatMsg.extra))) {
                ntf.replyMsg =  JsonUtil.fromJson(chatMsg.extra, ReplyMessage.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            InnerMsgType type = InnerMsgType.valueOf(ntf.ct);
            if (type != null) {
                switch (type) {
                    case IMAGE:
                    case GIF:
                        ntf.ic = JsonUtil.fromJson(ntf.c, InnerMsgImage.class);
                        break;
                    case VIDEO:
                        ntf.vc = JsonUtil.fromJson(ntf.c, InnerMsgVideo.class);
                        break;
                    case FILE:
                        ntf.fc = JsonUtil.fromJson(ntf.c, InnerMsgFile.class);
                        break;
                    case AUDIO:
                        ntf.ac = JsonUtil.fromJson(ntf.c, InnerMsgAudio.class);
                        break;
                    case IMAGE_MIX_VIDEO:
                        ntf.info = JsonUtil.fromJson(ntf.c, MediaInfo.class);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ntf;
    }
}
