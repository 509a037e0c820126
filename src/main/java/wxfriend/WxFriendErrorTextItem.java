/*
 * Maps a friend-error notification into a tip item the same way, and keeps a separate text
 * alongside it.
 */
package wxfriend;

import com.oblaria.imclient.model.body.wx.WxFriendErrorNtf;

import app.message.MessageType;

public class WxFriendErrorTextItem extends MessageBase {
    public final WxFriendErrorNtf errorNtf;
    /**
     * Reachable only through getText; getDesc still returns the notification's msg, not this text.
     */
    public final String text;

    /**
     * errorNtf must not be null, because every overridden getter reads from it.
     */
    public WxFriendErrorTextItem(WxFriendErrorNtf errorNtf, String text) {
        this.errorNtf = errorNtf;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public WxFriendErrorNtf getErrorNtf() {
        return errorNtf;
    }

    @Override
    public String getFooter() {
        return errorNtf.chatlinkid;
    }

    @Override
    public String getDesc() {
        return errorNtf.msg;
    }

    @Override
    public String getExtraInfo() {
        return errorNtf.mid;
    }

    @Override
    public MessageType getStatus() {
        return MessageType.tip;
    }

    @Override
    public Long getTime() {
        return errorNtf.t;
    }

    @Override
    public String getHint() {
        return String.valueOf(errorNtf.uid);
    }
}
