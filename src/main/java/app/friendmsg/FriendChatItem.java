/*
 * Adapts one friend-chat notification to the MessageBase interface. Most getters read straight
 * from the wrapped notification and most setters write back into it, so the notification is the
 * shared state and edits made through this item show up on it. Type, read flag, title, description
 * and payload all start from getStatus or the content-type code ct, and sendbysys == 1 overrides
 * ct to make the item a tip.
 */
package app.friendmsg;

import com.oblaria.httpclient.model.response.MediaInfo;
import com.oblaria.imclient.model.MsgTemplate;
import com.oblaria.imclient.model.body.wx.WxFriendChatNtf;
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

public class FriendChatItem extends MessageBase {
  public final WxFriendChatNtf data;
  public final String ownerUid;
  public final String selfNick;

  public FriendChatItem(WxFriendChatNtf data, String ownerUid, String selfNick) {
    this.data = data;
    this.ownerUid = ownerUid;
    this.selfNick = selfNick;
    // The read flag is set once here from sendbysys, ct and readflag; this item does not recompute
    // it when those fields change later.
    setFlag(computeReadFlag());
  }

  @Override
  public void setHidden(boolean hidden) {
    // Hiding is stored in isLocalUnSended, the same field isRevoked reads back.
    data.isLocalUnSended = hidden;
  }

  @Override
  public void setPosition(int p) {
    super.setPosition(p);
    data.p = p;
  }

  @Override
  public void setReplyMessage(ReplyMessage replyMessage) {
    super.setReplyMessage(replyMessage);
    data.replyMsg = replyMessage;
  }

  @Override
  public void setEnabled(boolean b) {
    // Enabled state lives in isUploading, which isEnabled returns.
    data.isUploading = b;
  }

  // Tips and red papers carry no read flag.
  public final Boolean computeReadFlag() {
    MessageType type = getStatus();
    if (type != MessageType.tip && type != MessageType.redPaper) {
      // Only readflag == 1 counts as read; 0 or any other code gives false.
      return data.readflag == 1;
    }
    return null;
  }

  @Override
  public MessageType getStatus() {
    // System-sent messages are tips whatever their ct.
    if (data.sendbysys == 1) {
      return MessageType.tip;
    }
    // valueOf yields null for a ct with no matching type, handled just below as unknown.
    InnerMsgType msgType = InnerMsgType.valueOf(data.ct);
    if (msgType == null) {
      return MessageType.unknown;
    }
    switch (msgType) {
      case TEXT:
        return MessageType.text;
      case TEMPLATE:
        return MessageType.template;
      case CARD:
        return MessageType.card;
      case BLOG:
        return MessageType.blog;
      case FILE:
        return MessageType.file;
      case RED_PAPER:
        return MessageType.redPaper;
      case IMAGE:
        return MessageType.image;
      case VIDEO:
        return MessageType.video;
      case AUDIO:
        return MessageType.audio;
      // Video and audio calls both map to the single call type.
      case CALL_VIDEO:
      case CALL_AUDIO:
        return MessageType.call;
      case GIF:
        return MessageType.gif;
      case IMAGE_MIX_VIDEO:
        return MessageType.imageMixVideoTxt;
    }

    return MessageType.unknown;
  }

  @Override
  public String getHint() {
    return String.valueOf(data.uid);
  }

  @Override
  public boolean isSelected() {
    // Marks messages whose sender uid, as text, equals ownerUid; uid 42 against "42" matches.
    return StringUtils.equals(String.valueOf(data.uid), ownerUid);
  }

  @Override
  public String getTitle() {
    // Tips have no title; all other items return the avatar through toStringOrEmpty.
    if (getStatus() == MessageType.tip) {
      return null;
    }
    return StringUtils.toStringOrEmpty(data.avatar);
  }

  @Override
  public String getFooter() {
    return data.chatlinkid;
  }

  @Override
  public String getSubtitle() {
    return data.nick;
  }

  @Override
  public String getDesc() {
    if (getStatus() == MessageType.tip) {
      // A tip is built from its system-message key, the operator and target nicks, and selfNick;
      // when the template yields null it falls back to the decoded raw content.
      String tipMsg = MsgTemplate.getTipMsg(data.sysmsgkey, data.opernick, data.tonicks, selfNick);
      if (tipMsg != null) {
        return tipMsg;
      }
    }

    return StringHelper.decode(data.c);
  }

  @Override
  public void setDesc(String text) {
    super.setDesc(text);
    // getDesc returns this stored text after passing it through StringHelper.decode.
    data.c = text;
  }

  @Override
  public Object getPayload() {
    InnerMsgType msgType = InnerMsgType.valueOf(data.ct);
    if (msgType == null) {
      return null;
    }
    switch (msgType) {
      case TEXT:
        return data.c;
      case TEMPLATE:
        return data.temp;
      case CARD:
        return data.cardc;
      case FILE:
        return data.fc;
      case IMAGE_MIX_VIDEO:
        return data.info;
      case RED_PAPER:
        return data.red;
      case IMAGE:
      // Images and GIFs share the ic field.
      case GIF:
        return data.ic;
      case VIDEO:
        return data.vc;
      case AUDIO:
        return data.ac;
      case CALL_VIDEO:
      case CALL_AUDIO:
        return data.call;
    }
    return null;
  }

  @Override
  public void setPayload(Object payload) {
    // Only the five media kinds accept a new payload; for text, template, card, red paper and
    // calls it is ignored. A payload of the wrong class throws ClassCastException, which is caught
    // and printed, leaving the field unchanged.
    try {
      InnerMsgType msgType = InnerMsgType.valueOf(data.ct);
      if (msgType == null) {
        return;
      }
      switch (msgType) {
        case FILE:
          data.fc = (InnerMsgFile) payload;
          break;
        case IMAGE:
        case GIF:
          data.ic = (InnerMsgImage) payload;
          break;
        case VIDEO:
          data.vc = (InnerMsgVideo) payload;
          break;
        case AUDIO:
          data.ac = (InnerMsgAudio) payload;
          break;
        case IMAGE_MIX_VIDEO:
          data.info = (MediaInfo) payload;
          break;
        default:
          break;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public int getCount() {
    // Returns the content-type code ct, not a count.
    return data.ct;
  }

  @Override
  public String getExtraInfo() {
    return data.mid;
  }

  @Override
  public void setExtraInfo(String text) {
    super.setExtraInfo(text);
    data.mid = text;
  }

  @Override
  public int getPosition() {
    return data.p;
  }

  @Override
  public String getLabel() {
    try {
      // With no reply attached, replyMsg is null and the resulting exception is caught, so this
      // returns null.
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
  public boolean isVisible() {
    return false;
  }

  @Override
  public String getQuoteText() {
    return data.uuid;
  }

  @Override
  public Long getTime() {
    return data.t;
  }

  @Override
  public boolean isRevoked() {
    return data.isLocalUnSended;
  }

  @Override
  public boolean isEnabled() {
    return data.isUploading;
  }

  @Override
  public boolean isLoading() {
    // Loading state maps to isFromLocalDb.
    return data.isFromLocalDb;
  }

  @Override
  public void setLoading(boolean loading) {
    data.isFromLocalDb = loading;
  }
}
