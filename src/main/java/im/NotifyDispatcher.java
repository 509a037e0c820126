/*
 * Socket callback that routes received packets to notification handlers by command number; all its
 * other callbacks do nothing. onReceived reads the command and body. For SYNC_NTF it starts an
 * async chat sync and does not use the body. For 777, 603, 607, 700, 750 and 738 it casts the body
 * to the matching notification type and hands it to that handler's shared instance. Any other
 * command is dropped without notice.
 */
package im;

import com.oblaria.imclient.model.body.wx.WxFocusNtf;
import com.oblaria.imclient.model.body.wx.WxFriendChatNtf;
import com.oblaria.imclient.model.body.wx.WxGroupChatNtf;
import com.oblaria.imclient.model.body.wx.WxGroupOperNtf;
import com.oblaria.imclient.model.body.wx.WxUserOperNtf;
import com.oblaria.imclient.model.body.wx.WxUserSysNtf;

import app.im.notify.FocusNotifyHandler;
import app.im.notify.FriendChatHandler;
import app.im.notify.GroupChatHandler;
import app.im.notify.GroupOperHandler;
import app.im.notify.SyncChatHandler;
import app.im.notify.UserOperHandler;
import app.im.notify.UserSysHandler;
import app.packet.PacketFactory;

import java.nio.ByteBuffer;

import app.socket.SocketCallback;

import packet.Packet;

public class NotifyDispatcher implements SocketCallback<Packet> {
    @Override
    public void onConnecting() {

    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onSent(Packet data) {

    }

    @Override
    public void onReceived(Packet data) {
        short cmd = data.getCommand();
        Object body = data.getBody();
        if (cmd == PacketFactory.SYNC_NTF) {
            // The body is not read here; the notification only triggers a sync.
            SyncChatHandler.getInstance().runAsync();
        } else if (cmd == 777) {
            // Each cast assumes that decoding gave a body of this type for this command; any other
            // type throws ClassCastException inside the callback.
            WxFocusNtf ntf = (WxFocusNtf) body;
            FocusNotifyHandler.getInstance().onFocus(ntf);
        } else if (cmd == 603) { // 好友通知
            WxFriendChatNtf ntf = (WxFriendChatNtf) body;
            FriendChatHandler.getInstance().onFriendChat(ntf);
        } else if (cmd == 607) { // 群聊消息
            WxGroupChatNtf ntf = (WxGroupChatNtf) body;
            GroupChatHandler.getInstance().onGroupChat(ntf);
        } else if (cmd == 700) { // 好友操作通知
            WxUserOperNtf ntf = (WxUserOperNtf) body;
            UserOperHandler.getInstance().onUserOper(ntf);
        } else if (cmd == 750) { // 群操作通知
            WxGroupOperNtf ntf = (WxGroupOperNtf) body;
            GroupOperHandler.getInstance().onGroupOper(ntf);
        } else if (cmd == 738) { // 系统通知
            WxUserSysNtf ntf = (WxUserSysNtf) body;
            UserSysHandler.getInstance().onUserSys(ntf);
        }
    }


    @Override
    public void onAcked(Packet data) {

    }

    @Override
    public void onTimeout(Packet data) {

    }

    @Override
    public void onError(Exception e) {

    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public void onStopped() {

    }

    @Override
    public void onDataReceived(ByteBuffer data) {

    }
}
