/*
 * Presents a friend-error notification as a tip item by reading footer, description, extra info,
 * time and hint straight from the wrapped notification, so the matching MessageBase fields are not
 * used by these getters.
 */
package wxfriend;

import com.oblaria.imclient.model.body.wx.WxFriendErrorNtf;

import app.message.MessageType;

public class WxFriendErrorItem extends MessageBase {
    public final WxFriendErrorNtf errorNtf;

    public WxFriendErrorItem(WxFriendErrorNtf errorNtf) {
        this.errorNtf = errorNtf;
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
        // The uid is turned into text; for example, 7 becomes "7".
        return String.valueOf(errorNtf.uid);
    }
}
