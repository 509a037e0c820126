/*
 * Private-chat message body. It holds server-filled ids, sender and receiver, content and its
 * type, and system-tip fields. It also has typed media payloads (fc, ic, vc, ac), untyped Object
 * payloads, and a group of fields only the client sets.
 */
package com.oblaria.imclient.model.body.wx;

import com.oblaria.httpclient.model.response.MediaInfo;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgAudio;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgFile;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgImage;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgVideo;
import com.oblaria.imclient.model.body.wx.msg.ReplyMessage;

/**
 * 私聊消息通知（命令 603）
 */
public class WxFriendChatNtf {
    /** 消息 id */
    public String mid;
    /** 客户端生成的消息 uuid，发送方用它对上本地消息 */
    public String uuid;
    public String chatlinkid;
    /** 发送者 */
    public int uid;
    public int touid;
    public String nick;
    public String avatar;
    /** 内容，文本消息为编码后的文本，其他类型为 JSON */
    public String c;
    /** 内容类型，见 InnerMsgType */
    public int ct;
    /** 发送时间（毫秒） */
    public long t;
    public int msgtype;
    public int readflag;
    public int redflag;
    /**
     * sendbysys is a byte here but an int in WxFriendMsgResp.DataBean, so copying a history
     * message into this type needs an explicit narrowing cast.
     */
    public byte sendbysys;
    public int msgfreeflag;
    /** 会话列表里显示的消息摘要 */
    public String resume;
    public int actflag;
    public String actavatar;
    public String actname;
    /**
     * sysmsgkey, opernick and tonicks match the parameters of MsgTemplate.getTipMsg, which turns
     * them into a tip's text.
     */
    public String sysmsgkey;
    public String opernick;
    public String tonicks;
    public ReplyMessage replyMsg;

    public InnerMsgFile fc;
    public InnerMsgImage ic;
    public InnerMsgVideo vc;
    public InnerMsgAudio ac;
    public MediaInfo info;
    /**
     * red, cardc, call, apply and temp are typed as Object. Their runtime shape depends on the
     * deserializer, so check it before casting.
     */
    public Object red;
    public Object cardc;
    public Object call;
    public Object apply;
    public Object temp;

    /** 以下只在本地使用 */
    public boolean isLocalUnSended;
    /**
     * These local fields default to false and 0 until the client sets them.
     */
    public boolean isFromLocalDb;
    public boolean isUploading;
    public int p;

    public String getResume() {
        return resume;
    }
}
