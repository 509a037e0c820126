/*
 * A serializable list-item model that keeps display text, state flags and an optional payload in
 * public fields, with getters and setters over some of them. Subclasses override getters to take
 * values from another object, and methods such as hasNumericId read through those getters, so they
 * follow the override.
 */
package wxfriend;

import com.oblaria.imclient.model.body.wx.msg.ReplyMessage;

import java.io.Serializable;

import app.message.MessageType;

public class MessageBase implements Serializable {
    public int count;

    public String extraInfo = null;
    /**
     * Null until set; the shown subclasses return a fixed type from getStatus instead of filling
     * this field.
     */
    public MessageType status = null;

    public int position;

    public String title = null;
    public String subtitle = null;
    public String desc = null;
    public String hint = null;
    public String footer = null;
    public String header = null;

    public String label = null;
    /**
     * Java serialization writes every non-transient field, so payload and replyMessage must hold
     * serializable values or null when an item is serialized.
     */
    public Object payload = null;
    /**
     * Boxed, so null means not set, distinct from true and false; time is likewise null until set.
     */
    public Boolean flag = null;

    public ReplyMessage replyMessage;
    public Long time = null;
    public String quoteText;
    public boolean selected = false;
    /**
     * Items start visible, unselected, not loading and disabled.
     */
    public boolean visible = true;
    public boolean loading = false;

    public boolean enabled = false;

    public MessageBase() {

    }

    public ReplyMessage getReplyMessage() {
        return replyMessage;
    }

    public void setReplyMessage(ReplyMessage replyMessage) {
        this.replyMessage = replyMessage;
    }

    public Long getTime() {
        return time;
    }

    public String getHeader() {
        return header;
    }

    public String getTitle() {
        return title;
    }

    public String getHint() {
        return hint;
    }

    public String getFooter() {
        return footer;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Object getPayload() {
        return payload;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setHidden(boolean hidden) {
    }

    public int getCount() {
        return count;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public MessageType getStatus() {
        return status;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Boolean getFlag() {
        return flag;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }

    /**
     * Parses the footer as a long and accepts only positive values: "42" gives true, "0" or "-5"
     * give false, and null, non-numeric or out-of-range text throws inside the try and gives
     * false.
     */
    public boolean hasNumericId() {
        try {
            return Long.parseLong(getFooter()) > 0;
        } catch (Exception e) {
            return false;
        }
    }

    public String getLabel() {
        return label;
    }

    public String getQuoteText() {
        return quoteText;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isRevoked() {
        return false;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
