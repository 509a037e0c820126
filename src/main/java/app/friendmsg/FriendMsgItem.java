/*
 * Adapts one entry of a friend-message response to MessageBase, reading and writing through the
 * wrapped DataBean as the chat-notification item does. Unlike that item, the chat link id comes
 * from the constructor rather than the data, and the timestamp is parsed by DateUtils.parseTime
 * instead of being returned as is. The read flag is computed once in the constructor from
 * sendbysys, ct and readflag.
 */
package app.friendmsg;

import com.oblaria.imclient.model.MsgTemplate;
import com.oblaria.imclient.model.body.wx.WxFriendMsgResp;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgType;
import com.oblaria.imclient.model.body.wx.msg.ReplyMessage;

import app.utils.StringHelper;

import app.common2.StringUtils;
import app.common2.DateUtils;

import app.message.MessageType;
import wxfriend.MessageBase;

public class FriendMsgItem extends MessageBase {
  public final WxFriendMsgResp.DataBean data;
  public final String ownerUid;
  public final String selfNick;
  public final String linkId;

  public FriendMsgItem(WxFriendMsgResp.DataBean data, String ownerUid, String selfNick, String linkId) {
    this.data = data;
    this.ownerUid = ownerUid;
    this.selfNick = selfNick;
    this.linkId = linkId;
    // data must be non-null here, since computing the flag reads its sendbysys, ct and readflag.
    setFlag(computeReadFlag());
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

  // Tips and red papers carry no read flag.
  public final Boolean computeReadFlag() {
    MessageType type = getStatus();
    if (type != MessageType.tip && type != MessageType.redPaper) {
      // readflag 1 gives true, any other value false.
      return data.readflag == 1;
    }
    return null;
  }

  @Override
  public MessageType getStatus() {
    // sendbysys == 1 is checked before ct, so a system message is a tip whatever its content type.
    if (data.sendbysys == 1) {
      return MessageType.tip;
    }
    // An unrecognized ct gives null, and the item is treated as unknown.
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
    // True when the sender uid, converted with String.valueOf, equals ownerUid; uid 7 and "7"
    // match.
    return StringUtils.equals(String.valueOf(data.uid), ownerUid);
  }

  @Override
  public String getTitle() {
    if (getStatus() == MessageType.tip) {
      return null;
    }
    return StringUtils.toStringOrEmpty(data.avatar);
  }

  @Override
  public String getFooter() {
    // Returns the link id given to the constructor, the same for every item built with it.
    return linkId;
  }

  @Override
  public String getSubtitle() {
    return data.nick;
  }

  @Override
  public String getDesc() {
    if (getStatus() == MessageType.tip) {
      // Tips are built from the system-message key and nicks; if the template yields null, the
      // decoded content is used.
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
    data.c = text;
  }

  @Override
  public Object getPayload() {
    // Maps the content type to its matching data field; IMAGE and GIF both return ic, and types
    // outside the switch give null.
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
        return data.ic;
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
  public int getCount() {
    // This is the content-type code ct, not a count.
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
      // A null replyMsg throws inside the try, which is caught, so the label is null.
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
    // data.t goes through DateUtils.parseTime, so the result's format and failure behaviour depend
    // on that helper.
    return DateUtils.parseTime(data.t);
  }

  @Override
  public boolean isVisible() {
    return false;
  }


}
