package app.groupchat2;

import com.oblaria.imclient.model.body.wx.WxGroupMsgResp;

import java.util.List;

import wxfriend.MessageBase;

/**
 * A chat's recent messages: the server's answer and the messages built from it for the list.
 */
public class GroupMsgResult {
    public final WxGroupMsgResp resp;
    public final List<MessageBase> messages;

    public GroupMsgResult(WxGroupMsgResp resp, List<MessageBase> messages) {
        this.resp = resp;
        this.messages = messages;
    }
}
