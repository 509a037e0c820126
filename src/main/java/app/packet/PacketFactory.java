/*
 * Maps command numbers to body classes in both directions. PacketCoder.parse reads bodyTypes to
 * decide which class a received body becomes. create reads commands to give an outgoing body its
 * command number. Both maps are filled once, in the static block, when the class loads.
 */
package app.packet;

import com.oblaria.imclient.model.body.LoginReq;
import com.oblaria.imclient.model.body.LoginResp;
import com.oblaria.imclient.model.body.MsgTip;
import com.oblaria.imclient.model.body.NewDeviceAuthNtf;
import com.oblaria.imclient.model.body.webrtc.WxCall02Ntf;
import com.oblaria.imclient.model.body.webrtc.WxCall02_2CancelNtf;
import com.oblaria.imclient.model.body.webrtc.WxCall03ReplyReqNtf;
import com.oblaria.imclient.model.body.webrtc.WxCall04ReplyNtf;
import com.oblaria.imclient.model.body.webrtc.WxCall06OfferSdpNtf;
import com.oblaria.imclient.model.body.webrtc.WxCall08AnswerSdpNtf;
import com.oblaria.imclient.model.body.webrtc.WxCall10OfferIceNtf;
import com.oblaria.imclient.model.body.webrtc.WxCall12AnswerIceNtf;
import com.oblaria.imclient.model.body.webrtc.WxCall14EndNtf;
import com.oblaria.imclient.model.body.wx.WxChatItemInfoReq;
import com.oblaria.imclient.model.body.wx.WxChatItemInfoResp;
import com.oblaria.imclient.model.body.wx.WxFocusNtf;
import com.oblaria.imclient.model.body.wx.WxTopMsgGetReq;
import com.oblaria.imclient.model.body.wx.WxTopMsgGetResp;
import com.oblaria.imclient.model.body.wx.WxFriendChatNtf;
import com.oblaria.imclient.model.body.wx.WxFriendErrorNtf;
import com.oblaria.imclient.model.body.wx.WxFriendOnlineReq;
import com.oblaria.imclient.model.body.wx.WxFriendOnlineResp;
import com.oblaria.imclient.model.body.wx.WxGroupChatNtf;
import com.oblaria.imclient.model.body.wx.WxGroupChatReq;
import com.oblaria.imclient.model.body.wx.WxGroupMsgReq;
import com.oblaria.imclient.model.body.wx.WxGroupMsgResp;
import com.oblaria.imclient.model.body.wx.WxGroupOperNtf;
import com.oblaria.imclient.model.body.wx.WxUserOperNtf;
import com.oblaria.imclient.model.body.wx.WxUserSysNtf;

import java.util.HashMap;
import java.util.Map;

import packet.Packet;

/**
 * 命令号与消息体类型的对照表，按消息体创建数据包
 */
public class PacketFactory {

    /**
     * HEARTBEAT_REQ, HEARTBEAT_RESP and SYNC_NTF are never registered, so PacketCoder parses those
     * commands with a null body, and create rejects any body for them.
     */
    public static final short LOGIN_REQ = 5;
    public static final short LOGIN_RESP = 6;
    public static final short HEARTBEAT_REQ = 13;
    public static final short HEARTBEAT_RESP = 14;
    public static final short SYNC_NTF = 600;

    /**
     * Plain HashMaps filled at class load. bodyTypes is the decoding direction and commands is the
     * encoding direction, and register keeps them in step.
     */
    public static final Map<Short, Class<?>> bodyTypes = new HashMap<>();
    public static final Map<Class<?>, Short> commands = new HashMap<>();

    static {
        // The static block runs before any parse or create can reach the maps, so every command
        // listed here is known from the first frame on.
        register(LOGIN_REQ, LoginReq.class);
        register(LOGIN_RESP, LoginResp.class);
        register((short) 20, MsgTip.class);
        register((short) 21, NewDeviceAuthNtf.class);
        register((short) 603, WxFriendChatNtf.class);
        register((short) 604, WxFriendErrorNtf.class);
        register((short) 606, WxGroupChatReq.class);
        register((short) 607, WxGroupChatNtf.class);
        register((short) 640, WxChatItemInfoReq.class);
        register((short) 641, WxChatItemInfoResp.class);
        register((short) 642, WxFriendOnlineReq.class);
        register((short) 643, WxFriendOnlineResp.class);
        register((short) 650, WxGroupMsgReq.class);
        register((short) 651, WxGroupMsgResp.class);
        register((short) 660, WxTopMsgGetReq.class);
        register((short) 661, WxTopMsgGetResp.class);
        register((short) 700, WxUserOperNtf.class);
        register((short) 738, WxUserSysNtf.class);
        register((short) 750, WxGroupOperNtf.class);
        register((short) 777, WxFocusNtf.class);
        register((short) 802, WxCall02Ntf.class);
        register((short) 822, WxCall02_2CancelNtf.class);
        register((short) 803, WxCall03ReplyReqNtf.class);
        register((short) 804, WxCall04ReplyNtf.class);
        register((short) 806, WxCall06OfferSdpNtf.class);
        register((short) 808, WxCall08AnswerSdpNtf.class);
        register((short) 810, WxCall10OfferIceNtf.class);
        register((short) 812, WxCall12AnswerIceNtf.class);
        register((short) 814, WxCall14EndNtf.class);
    }

    /**
     * A repeated command or class overwrites the earlier entry in that map only. If one class is
     * registered under commands 5 and 6, bodyTypes still decodes both numbers to it, but create
     * always sends 6.
     */
    public static void register(short command, Class<?> type) {
        bodyTypes.put(command, type);
        commands.put(type, command);
    }

    /**
     * 按消息体类型查命令号，创建数据包
     *
     * @throws IllegalArgumentException 消息体类型没有命令号
     */
    public static Packet create(Object body) {
        // The lookup uses the body's exact runtime class, so a subclass of a registered body is
        // not found and throws. A null body fails on getClass before that check.
        Short command = commands.get(body.getClass());
        if (command == null) {
            throw new IllegalArgumentException("no command for " + body.getClass().getName());
        }
        // For example, create(new LoginReq()) finds 5 and returns Packet(5, body).
        return new Packet(command, body);
    }
}
