/*
 * Presents one group chat notification as a MessageBase by reading and writing the fields of the
 * wrapped WxGroupChatNtf. getStatus turns the raw type code ct into a MessageType, and a
 * system-sent flag overrides the code as a tip. getTitle, getDesc and isVisible branch on that
 * result. getPayload and setPayload pick the typed body field for ct. Setter and getter pairs
 * share one notification flag, so a value set here is the value read back.
 */
package app.chat.wxmsg;

import android.text.TextUtils;

import com.oblaria.httpclient.model.response.MediaInfo;
import com.oblaria.imclient.model.MsgTemplate;
import com.oblaria.imclient.model.body.wx.WxGroupChatNtf;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgAudio;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgFile;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgImage;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgType;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgVideo;
import com.oblaria.imclient.model.body.wx.msg.ReplyMessage;

import app.utils.StringHelper;

import app.common2.StringUtils;

import app.message.MessageType;

import wxfriend.MessageBase;

public class ChatNtfMessage extends MessageBase {

    /**
     * Every getter reads from this object, and most setters write into it, so anyone holding the
     * same notification sees those changes.
     */
    public final WxGroupChatNtf ntf;
    /**
     * Compared with the sender id f in isSelected to spot messages from this id.
     */
    public final String ownerId;
    /**
     * Passed to MsgTemplate.getTipMsg so system tip text can be built relative to this user.
     */
    public final String selfId;

    public ChatNtfMessage(WxGroupChatNtf ntf, String ownerId, String selfId) {
        this.ntf = ntf;
        this.ownerId = ownerId;
        this.selfId = selfId;
    }

    public String getSelfId() {
        return selfId;
    }

    @Override
    public void setHidden(boolean enabled) {
        // Writes the flag that isRevoked reads, so a hidden message reports itself as revoked.
        ntf.isLocalUnSended = enabled;
    }

    @Override
    public void setReplyMessage(ReplyMessage replyMsg) {
        super.setReplyMessage(replyMsg);
        ntf.replyMsg = replyMsg;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Shares isUploading with isEnabled.
        ntf.isUploading = enabled;
    }

    @Override
    public String getHeader() {
        // String.valueOf turns a null nick into the text "null" rather than returning null.
        return String.valueOf(ntf.nick);
    }

    @Override
    public String getTitle() {
        MessageType type = getStatus();
        // Tip and join-group-apply rows get null here; all other types get the avatar, or an empty
        // string when it is null.
        if (type == MessageType.tip || type == MessageType.joinGroupApply) {
            return null;
        }
        return StringUtils.toStringOrEmpty(ntf.avatar);
    }

    @Override
    public String getFooter() {
        return ntf.chatlinkid;
    }

    @Override
    public String getDesc() {
        if (getStatus() == MessageType.tip) {
            // Tip text comes from the system message key plus operator and target nicks; a null
            // result falls through to the decoded body.
            String tips = MsgTemplate.getTipMsg(ntf.sysmsgkey, ntf.opernick, ntf.tonicks, selfId);
            if (tips != null) {
                return tips;
            }
        }
        return StringHelper.decode(ntf.c);
    }

    @Override
    public void setDesc(String desc) {
        super.setDesc(desc);
        // Stored raw in c, which getDesc passes through StringHelper.decode and getPayload returns
        // unchanged for TEXT.
        ntf.c = desc;
    }

    @Override
    public void setPayload(Object obj) {
        try {
            // Any exception from this lookup or from a cast below is caught and printed, leaving
            // the notification untouched.
            InnerMsgType innerType = InnerMsgType.valueOf(ntf.ct);
            if (innerType == null) {
                return;
            }
            switch (innerType) {
                // The default placed first does not change matching: types without a case here,
                // such as TEXT or CARD, ignore the payload.
                default:
                    break;
                case IMAGE:
                case GIF:
                    // A payload of the wrong class throws ClassCastException here, so the image
                    // field keeps its old value.
                    ntf.ic = (InnerMsgImage) obj;
                    break;
                case AUDIO:
                    ntf.ac = (InnerMsgAudio) obj;
                    break;
                case VIDEO:
                    ntf.vc = (InnerMsgVideo) obj;
                    break;
                case FILE:
                    ntf.fc = (InnerMsgFile) obj;
                    break;
                case IMAGE_MIX_VIDEO:
                    ntf.info = (MediaInfo) obj;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Object getPayload() {
        InnerMsgType innerType = InnerMsgType.valueOf(ntf.ct);
        if (innerType == null) {
            return null;
        }
        switch (innerType) {
            case RED_PAPER:
                return ntf.red;
            case CARD:
                return ntf.cardc;
            case FILE:
                return ntf.fc;
            case VIDEO:
                return ntf.vc;
            case AUDIO:
                return ntf.ac;
            case TEXT:
                // Returns the stored body as-is, without the decoding that getDesc applies.
                return ntf.c;
            case IMAGE:
            case GIF:
                return ntf.ic;
            case CALL_AUDIO:
            case CALL_VIDEO:
                return ntf.call;
            case IMAGE_MIX_VIDEO:
                return ntf.info;
            case JOIN_GROUP_APPLY:
                return ntf.apply;
            case TEMPLATE:
                return ntf.temp;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // Returns the raw inner type code ct, the same value getStatus and getPayload switch on.
        return ntf.ct;
    }

    @Override
    public String getExtraInfo() {
        return String.valueOf(ntf.mid);
    }

    @Override
    public void setExtraInfo(String extraInfo) {
        super.setExtraInfo(extraInfo);
        // Empty input and the literal "null" are skipped, so mid keeps its old value; a
        // non-numeric string makes Long.valueOf throw.
        if (!TextUtils.isEmpty(extraInfo) && !"null".equals(extraInfo)) {
            ntf.mid = Long.valueOf(extraInfo);
        }
    }

    @Override
    public MessageType getStatus() {
        // A sendbysys value of 1 wins over ct, so a system message with, say, an IMAGE code is
        // still reported as tip.
        if (ntf.sendbysys == 1) {
            return MessageType.tip;
        }
        InnerMsgType innerType = InnerMsgType.valueOf(ntf.ct);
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
        return String.valueOf(ntf.nick);
    }

    @Override
    public String getLabel() {
        try {
            // A null replyMsg throws here and is caught, so the label is null when there is no
            // quoted message.
            return StringHelper.decode(ntf.replyMsg.getContent());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public ReplyMessage getReplyMessage() {
        return ntf.replyMsg;
    }

    @Override
    public Long getTime() {
        return ntf.t;
    }

    @Override
    public String getHint() {
        return String.valueOf(ntf.f);
    }

    @Override
    public String getQuoteText() {
        return ntf.uuid;
    }

    @Override
    public boolean isLoading() {
        return ntf.isFromLocalDb;
    }

    @Override
    public boolean isRevoked() {
        return ntf.isLocalUnSended;
    }

    @Override
    public boolean isSelected() {
        // Compares as strings: with f equal to 42 and ownerId "42" this is true.
        return StringUtils.equals(ownerId, String.valueOf(ntf.f));
    }

    @Override
    public boolean isVisible() {
        MessageType type = getStatus();
        // Tips, join-group applies and the owner's own messages all report false; only other
        // members' ordinary messages report true.
        return !(type == MessageType.tip || isSelected() || type == MessageType.joinGroupApply);
    }

    @Override
    public boolean isEnabled() {
        return ntf.isUploading;
    }

    @Override
    public void setLoading(boolean enabled) {
        ntf.isFromLocalDb = enabled;
    }
}
