/*
 * Maps chat-list rows between the local ChatList entity, the HTTP list types and the friend and
 * group chat notifications. toListResp and fromListBean pair each entity getter or setter with one
 * wire field in a fixed pairing, and toListResps applies toListResp across a list. Each fromXxx
 * factory creates a new ChatList and hands it to the matching fillFromXxx method, which can also
 * update an existing row in place. The two notification fill methods derive unread and mention
 * counters from the current uid in ChatUtils and from whether FocusRepository holds an entry for
 * the chat link id, so their result depends on that state at call time.
 */
package app.convert;

import android.text.TextUtils;

import com.oblaria.db.utils.ChatUtils;
import com.oblaria.httpclient.model.response.ChatListResp;
import com.oblaria.httpclient.model.response.internal.ChatListBean;
import com.oblaria.imclient.model.body.wx.WxFriendChatNtf;
import com.oblaria.imclient.model.body.wx.WxGroupChatNtf;
import com.oblaria.imclient.model.body.wx.internal.ChatItems;

import app.chat.db.ChatList;
import app.data.repo.FocusRepository;

import java.util.ArrayList;
import java.util.List;

public class ChatListConverter {

    /**
     * Copies every field straight across with no null or zero checks, so the result mirrors the
     * entity exactly; item must not be null. For the fields both methods cover, this pairing is
     * the inverse of fromListBean.
     */
    public static ChatListResp.List toListResp(ChatList item) {
        ChatListResp.List list = new ChatListResp.List();

        list.chatmode = item.getSortOrder();
        list.linkflag = item.getOwnerId();
        list.readflag = item.getType();
        list.uid = item.getStatus();
        list.sysflag = item.getTopFlag();
        list.linkid = item.getTitle();
        list.msgresume = item.getAvatar();
        list.topflag = item.getUnreadCount();
        list.toptime = item.getLastMsg();
        list.fromnick = item.getLastMsgTime();
        list.notreadcount = item.getMsgType();
        list.id = item.getNickname();
        list.atreadflag = item.getMuted();
        list.viewflag = item.getCount();
        list.avatar = item.getExtra1();
        list.bizid = item.getExtra2();
        list.name = item.getExtra3();
        list.toreadflag = item.getFlag();
        list.atnotreadcount = item.getState();
        list.lastmsgid = item.getRemark();
        list.lastmsguid = item.getLevel();
        list.sendtime = item.getExt();
        list.sysmsgkey = item.getSessionId();
        list.opernick = item.getGroupId();
        list.tonicks = item.getPhone();
        list.chatuptime = item.getEmail();
        list.joinnum = item.getVersion();
        list.bizrole = item.getPosition();
        list.msgfreeflag = item.getDeleted();
        list.draft = item.getTag();
        list.drafttime = item.getMemo();

        return list;
    }

    /**
     * Returns null rather than an empty list for null or empty input, so callers must null-check;
     * otherwise the result has one element per row, in input order.
     */
    public static List<ChatListResp.List> toListResps(List<ChatList> items) {
        if (items == null || items.size() == 0) {
            return null;
        }
        List<ChatListResp.List> lists = new ArrayList<>();
        for (ChatList item : items) {
            lists.add(toListResp(item));
        }
        return lists;
    }

    /**
     * Builds a fresh entity from a server bean and writes every mapped field even when it is zero
     * or null, unlike fillFromChatItems, which skips such values.
     */
    public static ChatList fromListBean(ChatListBean resp) {
        ChatList item = new ChatList();

        item.setSortOrder(resp.getChatmode());
        item.setOwnerId(resp.getLinkflag());
        item.setType(resp.getReadflag());
        item.setStatus(resp.getUid());
        item.setTopFlag(resp.getSysflag());
        item.setTitle(resp.getLinkid());
        item.setAvatar(resp.getMsgresume());
        item.setUnreadCount(resp.getTopflag());
        item.setLastMsg(resp.getToptime());
        item.setLastMsgTime(resp.getFromnick());
        item.setMsgType(resp.getNotreadcount());
        item.setNickname(resp.getId());
        item.setMuted(resp.getAtreadflag());
        item.setCount(resp.getViewflag());
        item.setExtra1(resp.getAvatar());
        item.setExtra2(resp.getBizid());
        item.setExtra3(resp.getName());
        item.setFlag(resp.getToreadflag());
        item.setState(resp.getAtnotreadcount());
        item.setRemark(resp.getLastmsgid());
        item.setLevel(resp.getLastmsguid());
        item.setSessionId(resp.getSysmsgkey());
        item.setGroupId(resp.getOpernick());
        item.setPhone(resp.getTonicks());
        item.setVersion(resp.getJoinnum());
        item.setPosition(resp.getBizrole());
        item.setExt(resp.getSendtime());
        item.setEmail(resp.getChatuptime());
        item.setDeleted(resp.getMsgfreeflag());

        return item;
    }

    /**
     * Wraps fillFromFriendNtf around a new ChatList; passing an existing row to fillFromFriendNtf
     * instead lets its unread counter build up across notifications.
     */
    public static ChatList fromFriendNtf(WxFriendChatNtf notify) {
        ChatList item = new ChatList();

        fillFromFriendNtf(item, notify);

        return item;
    }

    /**
     * Same as fromFriendNtf but for group notifications; an existing row passed to
     * fillFromGroupNtf keeps building up its unread and mention counters.
     */
    public static ChatList fromGroupNtf(WxGroupChatNtf notify) {
        ChatList item = new ChatList();

        fillFromGroupNtf(item, notify);

        return item;
    }

    /**
     * Applies fillFromChatItems to a new ChatList, so any field the payload leaves at zero or null
     * keeps whatever a new ChatList holds.
     */
    public static ChatList fromChatItems(ChatItems resp) {
        ChatList item = new ChatList();

        fillFromChatItems(item, resp);

        return item;
    }

    public static void fillFromFriendNtf(ChatList item, WxFriendChatNtf notify) {
        // Sort order 1 tags a friend conversation; fillFromGroupNtf writes 2.
        item.setSortOrder(1);

        // 真实 avatar
        if (notify.actflag == 1) {
            item.setExtra1(notify.actavatar); // 用来存真实头像
            item.setExtra3(notify.actname); // 用来存真实名称
        }

        // The chat link id is stored in the nickname column, which toListResp sends back out as
        // id.
        item.setNickname(notify.chatlinkid);
        // 备注: mid 消息id
        item.setRemark(notify.mid);

        // The sender uid is stored in level, but the unread check below compares notify.uid itself
        // with the current uid.
        item.setLevel(notify.uid);
        item.setLastMsgTime(notify.nick);
        item.setTopFlag(notify.sendbysys);
        item.setSessionId(notify.sysmsgkey);
        item.setGroupId(notify.opernick);
        item.setPhone(notify.tonicks);
        item.setAvatar(notify.getResume());
        item.setFlag(notify.readflag);

        // 未读消息数量 : 对方消息+1，自己消息=0
        if (String.valueOf(notify.uid).equals(ChatUtils.getCurrentUid())) {
            // A message sent by the current user sets the unread counter (msgType, sent out as
            // notreadcount) to 0.
            item.setMsgType(0);
        } else if (notify.ct != 10 && notify.ct != 11 && FocusRepository.findFocusByChatLinkId(notify.chatlinkid) == null) {
            // System-sent messages (sendbysys 1) never add to the count; e.g. a stored count of 3
            // becomes 4 for a normal message and stays 3 for a system one.
            if (notify.sendbysys != 1) {
                item.setMsgType(item.getMsgType() + 1);
            }
        }

        // A zero msgfreeflag leaves the stored value as it is, so a notification cannot clear it
        // back to 0.
        if (notify.msgfreeflag != 0) {
            item.setDeleted(notify.msgfreeflag);
        }

        // One formatted time is written to both ext and email, which toListResp sends out as
        // sendtime and chatuptime.
        String msgTime = ChatUtils.formatTime(notify.t);
        item.setExt(msgTime);
        item.setEmail(msgTime);
    }

    public static void fillFromGroupNtf(ChatList item, WxGroupChatNtf notify) {
        // Group counterpart of fillFromFriendNtf: sort order 2, plus a mention flag, a mention
        // counter and defaults for extra2 and unreadCount.
        item.setSortOrder(2);

        // 真实 avatar
        if (notify.actflag == 1) {
            item.setExtra1(notify.actavatar); // 用来存真实头像
            item.setExtra3(notify.actname); // 用来存真实名称
            // Only group rows record actflag in ownerId, and only when it equals 1.
            item.setOwnerId(notify.actflag);
        }

        item.setVersion(notify.joinnum);
        item.setNickname(notify.chatlinkid);
        item.setLevel(notify.f);
        // The message id is kept as text, so a numeric mid of 42 is stored as "42".
        item.setRemark(String.valueOf(notify.mid));
        item.setTopFlag(notify.sendbysys);
        item.setSessionId(notify.sysmsgkey);
        item.setGroupId(notify.opernick);
        item.setPhone(notify.tonicks);
        item.setLastMsgTime(notify.nick);
        item.setAvatar(notify.getResume());

        // @全体或@我时标记为 2
        if (ChatUtils.contains(notify.at, "all") || ChatUtils.contains(notify.at, ChatUtils.getCurrentUid())) {
            // A muted value of 2 marks a mention of everyone or of the current user.
            item.setMuted(2);
        }
        // 自己发送的消息不算被@
        if (String.valueOf(notify.f).equals(ChatUtils.getCurrentUid()) && item.getMuted() == 2) {
            // Runs after the mention check, so a mention inside the user's own message ends as 1
            // rather than 2; a 2 left by an earlier notification is also lowered to 1 when the
            // user sends.
            item.setMuted(1);
        }
        // 群里未读消息数量 ： 自己发送的消息不算未读
        if (String.valueOf(notify.f).equals(ChatUtils.getCurrentUid())) {
            // The user's own messages reset the unread counter to 0; unlike the friend path, there
            // is no ct filter here.
            item.setMsgType(0);
        } else if (FocusRepository.findFocusByChatLinkId(notify.chatlinkid) == null) {
            if (notify.sendbysys != 1) {
                // Each non-system message from someone else adds one; e.g. a stored count of 5
                // becomes 6.
                item.setMsgType(item.getMsgType() + 1);
                // @未读消息数量
                if (ChatUtils.contains(notify.at, "all") || ChatUtils.contains(notify.at, ChatUtils.getCurrentUid())) {
                    // state counts unread mentions: a message that mentions everyone raises both
                    // msgType and state by one, while a plain message raises only msgType.
                    item.setState(item.getState() + 1);
                }
            }
        }

        // extra2 takes the group id g only when it is null or empty, so a value already stored,
        // e.g. by fillFromChatItems, is kept.
        if (TextUtils.isEmpty(item.getExtra2())) {
            item.setExtra2(String.valueOf(notify.g));
        }

        // A zero unreadCount becomes 2, and any nonzero value already stored is left as it is.
        if (item.getUnreadCount() == 0) {
            item.setUnreadCount(2);
        }

        if (notify.msgfreeflag != 0) {
            item.setDeleted(notify.msgfreeflag);
        }

        String msgTime = ChatUtils.formatTime(notify.t);
        item.setExt(msgTime);
        item.setEmail(msgTime);

        // A zero grouprole leaves the stored position unchanged.
        if (notify.grouprole != 0) {
            item.setPosition(notify.grouprole);
        }
    }

    /**
     * Merges a partial update: an int or long is written only when it is nonzero, and a String
     * only when it is non-null, so zero or null in the payload means no change and a real zero
     * never gets through this path. Unlike fromListBean, it also carries label, createTime and
     * updateTime.
     */
    public static void fillFromChatItems(ChatList item, ChatItems resp) {
        int sortOrder = resp.getChatmode();
        // For example, chatmode 0 keeps the current sortOrder, and chatmode 2 replaces it.
        if (sortOrder != 0) {
            item.setSortOrder(sortOrder);
        }

        int ownerId = resp.getLinkflag();
        if (ownerId != 0) {
            item.setOwnerId(ownerId);
        }
        int type = resp.getReadflag();
        if (type != 0) {
            item.setType(type);
        }
        int status = resp.getUid();
        if (status != 0) {
            item.setStatus(status);
        }
        int topFlag = resp.getSysflag();
        if (topFlag != 0) {
            item.setTopFlag(topFlag);
        }
        String title = resp.getLinkid();
        // Strings are tested only for null, so an empty string still overwrites the stored value.
        if (title != null) {
            item.setTitle(title);
        }
        String headImg = resp.getMsgresume();
        if (headImg != null) {
            item.setAvatar(headImg);
        }
        int unreadCount = resp.getTopflag();
        if (unreadCount != 0) {
            item.setUnreadCount(unreadCount);
        }
        String lasMsg = resp.getToptime();
        if (lasMsg != null) {
            item.setLastMsg(lasMsg);
        }
        String lastChatTime = resp.getFromnick();
        if (lastChatTime != null) {
            item.setLastMsgTime(lastChatTime);
        }
        int msgType = resp.getNotreadcount();
        if (msgType != 0) {
            item.setMsgType(msgType);
        }
        String nickname = resp.getId();
        if (nickname != null) {
            item.setNickname(nickname);
        }
        int muted = resp.getAtreadflag();
        if (muted != 0) {
            item.setMuted(muted);
        }
        int count = resp.getViewflag();
        if (count != 0) {
            item.setCount(count);
        }
        String extra1 = resp.getAvatar();
        if (extra1 != null) {
            item.setExtra1(extra1);
        }
        String extra2 = resp.getBizid();
        if (extra2 != null) {
            item.setExtra2(extra2);
        }
        String extra3 = resp.getName();
        if (extra3 != null) {
            item.setExtra3(extra3);
        }
        int flag = resp.getToreadflag();
        if (flag != 0) {
            item.setFlag(flag);
        }
        int state = resp.getAtnotreadcount();
        if (state != 0) {
            item.setState(state);
        }
        String remark = resp.getLastmsgid();
        if (remark != null) {
            item.setRemark(remark);
        }
        int level = resp.getLastmsguid();
        if (level != 0) {
            item.setLevel(level);
        }
        String sessionId = resp.getSysmsgkey();
        if (sessionId != null) {
            item.setSessionId(sessionId);
        }
        String groupId = resp.getOpernick();
        if (groupId != null) {
            item.setGroupId(groupId);
        }
        String friendNicknames = resp.getTonicks();
        if (friendNicknames != null) {
            item.setPhone(friendNicknames);
        }
        int joinNum = resp.getJoinnum();
        if (joinNum != 0) {
            item.setVersion(joinNum);
        }
        String attTo = resp.getLabel();
        if (attTo != null) {
            item.setLabel(attTo);
        }
        int grouprole = resp.getBizrole();
        if (grouprole != 0) {
            item.setPosition(grouprole);
        }

        // The timestamps follow the same rule as the ints: zero counts as absent.
        long createTime = resp.getCreateTime();
        if (createTime != 0) {
            item.setCreateTime(createTime);
        }

        long updateTime = resp.getUpdateTime();
        if (updateTime != 0) {
            item.setUpdateTime(updateTime);
        }

        String sendTime = resp.getSendtime();
        if (sendTime != null) {
            item.setExt(sendTime);
        }

        String chatuptime = resp.getChatuptime();
        if (chatuptime != null) {
            item.setEmail(chatuptime);
        }

        int msgfreeflag = resp.getMsgfreeflag();
        if (msgfreeflag != 0) {
            item.setDeleted(msgfreeflag);
        }
    }
}
