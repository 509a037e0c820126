/*
 * Presents one entry of a group message history response as a MessageBase, reading and writing the
 * fields of a WxGroupMsgResp.DataBean. getStatus derives the MessageType from the type code ct, or
 * reports a tip when the system-sent flag is 1. getTitle, getDesc and isVisible depend on that
 * type, and getPayload returns the body field that matches ct. The chat link id comes from the
 * constructor, not from the entry, and the time is parsed from the entry's stored value.
 */
package app.chat.wxmsg;

import com.oblaria.imclient.model.MsgTemplate;
import com.oblaria.imclient.model.body.wx.WxGroupMsgResp;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgType;
import com.oblaria.imclient.model.body.wx.msg.ReplyMessage;

import app.utils.StringHelper;

import app.common2.StringUtils;
import app.common2.DateUtils;

import app.message.MessageType;

import wxfriend.MessageBase;

public class GroupMsgMessage extends MessageBase {

    /**
     * Setters for position, reply, description and extra info write into this entry as well as
     * calling super.
     */
    public final WxGroupMsgResp.DataBean data;
    public final String ownerId;
    public final String selfId;
    /**
     * Supplied by the caller and returned unchanged by getFooter.
     */
    public final String chatLinkId;

    public GroupMsgMessage(WxGroupMsgResp.DataBean data, String ownerId, String selfId, String chatLinkId) {
        this.data = data;
        this.ownerId = ownerId;
        this.selfId = selfId;
        this.chatLinkId = chatLinkId;
    }

    public String getSelfId() {
        return selfId;
    }

    @Override
    public void setPosition(int p) {
        super.setPosition(p);
        // Stored in p so getPosition returns the same value.
        data.p = p;
    }

    @Override
    public void setReplyMessage(ReplyMessage replyMsg) {
        super.setReplyMessage(replyMsg);
        data.replyMsg = replyMsg;
    }

    @Override
    public String getHeader() {
        return String.valueOf(data.nick);
    }

    @Override
    public String getTitle() {
        MessageType type = getStatus();
        // No avatar for tip or join-group-apply rows, so the title is null; other types get the
        // avatar or an empty string.
        if (type == MessageType.tip || type == MessageType.joinGroupApply) {
            return null;
        }
        return StringUtils.toStringOrEmpty(data.avatar);
    }

    @Override
    public String getFooter() {
        return chatLinkId;
    }

    @Override
    public String getDesc() {
        if (getStatus() == MessageType.tip) {
            // Builds tip text from the system message key and nicks relative to selfId; when it
            // yields null the decoded body is used.
            String tips = MsgTemplate.getTipMsg(data.sysmsgkey, data.opernick, data.tonicks, selfId);
            if (tips != null) {
                return tips;
            }
        }
        return StringHelper.decode(data.c);
    }

    @Override
    public void setDesc(String desc) {
        super.setDesc(desc);
        // Kept raw in c; getDesc decodes it on read, while getPayload returns it unchanged for
        // TEXT.
        data.c = desc;
    }

    @Override
    public Object getPayload() {
        // Codes that InnerMsgType does not map give null, and so a null payload.
        InnerMsgType innerType = InnerMsgType.valueOf(data.ct);
        if (innerType == null) {
            return null;
        }
        switch (innerType) {
            case RED_PAPER:
                return data.red;
            case CARD:
                return data.cardc;
            case FILE:
                return data.fc;
            case VIDEO:
                return data.vc;
            case AUDIO:
                return data.ac;
            case TEXT:
                return data.c;
            case IMAGE:
            case GIF:
                // IMAGE and GIF share the ic field.
                return data.ic;
            case CALL_AUDIO:
            case CALL_VIDEO:
                return data.call;
            case IMAGE_MIX_VIDEO:
                return data.info;
            case JOIN_GROUP_APPLY:
                return data.apply;
            case TEMPLATE:
                return data.temp;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return data.ct;
    }

    @Override
    public String getExtraInfo() {
        return String.valueOf(data.mid);
    }

    @Override
    public void setExtraInfo(String extraInfo) {
        super.setExtraInfo(extraInfo);
        // Unlike the notification form, mid takes the string directly with no empty or "null"
        // check.
        data.mid = extraInfo;
    }

    @Override
    public MessageType getStatus() {
        // A sendbysys of 1 makes the entry a tip whatever its ct says.
        if (data.sendbysys == 1) {
            return MessageType.tip;
        }
        InnerMsgType innerType = InnerMsgType.valueOf(data.ct);
        if (innerType == null) {
            return MessageType.unknown;
        }
        switch (innerType) {
            case TEMPLATE:
                return MessageType.template;
            case CALL_AUDIO:
            case CALL_VIDEO:
                return MessageType.call;
            case IMAGE:
                return MessageType.image;
            case GIF:
                return MessageType.gif;
            case FILE:
                return MessageType.file;
            case CARD:
                return MessageType.card;
            case BLOG:
                return MessageType.blog;
            case TEXT:
                return MessageType.text;
            case AUDIO:
                return MessageType.audio;
            case VIDEO:
                return MessageType.video;
            case RED_PAPER:
                return MessageType.redPaper;
            case IMAGE_MIX_VIDEO:
                return MessageType.imageMixVideoTxt;
            case JOIN_GROUP_APPLY:
                return MessageType.joinGroupApply;
            default:
                return MessageType.unknown;
        }
    }

    @Override
    public String getSubtitle() {
        return String.valueOf(data.nick);
    }

    @Override
    public int getPosition() {
        return data.p;
    }

    @Override
    public String getLabel() {
        try {
            // With no reply attached, the null replyMsg throws and is caught, giving a null label.
            return StringHelper.decode(data.replyMsg.getContent());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public ReplyMessage getReplyMessage() {
        return data.replyMsg;
    }

    @Override
    public Long getTime() {
        // The time is converted by DateUtils.parseTime from the entry's t field.
        return DateUtils.parseTime(data.t);
    }

    @Override
    public String getHint() {
        return String.valueOf(data.f);
    }

    @Override
    public boolean isSelected() {
        // Matches when the sender id f, read as text, equals ownerId; for example f 7 and ownerId
        // "7" match.
        return StringUtils.equals(String.valueOf(data.f), ownerId);
    }

    @Override
    public boolean isVisible() {
        MessageType type = getStatus();
        // Hidden for tips, join-group applies and the owner's own messages.
        return !(type == MessageType.tip || isSelected() || type == MessageType.joinGroupApply);
    }
}
