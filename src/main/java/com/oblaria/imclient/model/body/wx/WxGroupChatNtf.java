/*
 * Group message body. It holds ids, sender, content, @ targets, group role, and typed and untyped
 * payloads, followed by fields only the client sets.
 */
package com.oblaria.imclient.model.body.wx;

import com.oblaria.httpclient.model.response.MediaInfo;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgAudio;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgFile;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgImage;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgVideo;
import com.oblaria.imclient.model.body.wx.msg.ReplyMessage;

/**
 * 群聊消息通知（命令 607）
 */
public class WxGroupChatNtf {
    /** 消息 id */
    public Long mid;
    public String uuid;
    /**
     * mid and g are boxed Longs here but Strings in WxGroupMsgResp.DataBean, so matching a live
     * message to a history one needs a conversion.
     */
    public String chatlinkid;
    /** 群 id */
    public Long g;
    /** 发送者 */
    public int f;
    public String nick;
    public String avatar;
    public String c;
    public int ct;
    public long t;
    /**
     * d is a boxed Byte that may be null, while the history DataBean's d is an int. Copying
     * between them needs a null check before unboxing.
     */
    public Byte d;
    /** 被 @ 的 uid，逗号分隔，"all" 为全体 */
    public String at;
    public int redflag;
    public byte sendbysys;
    public int msgfreeflag;
    public int joinnum;
    /**
     * This raw int is what GroupRoleEnum.valueOf maps to a role; any unknown value becomes MEMBER.
     */
    public int grouprole;
    public String resume;
    public int actflag;
    public String actavatar;
    public String actname;
    public String sysmsgkey;
    public String opernick;
    public String tonicks;
    public ReplyMessage replyMsg;

    public InnerMsgFile fc;
    public InnerMsgImage ic;
    public InnerMsgVideo vc;
    public InnerMsgAudio ac;
    public MediaInfo info;
    public Object red;
    public Object cardc;
    public Object call;
    public Object apply;
    public Object temp;

    /** 以下只在本地使用 */
    public boolean isLocalUnSended;
    public boolean isFromLocalDb;
    public boolean isUploading;
    public int p;

    public String getResume() {
        return resume;
    }
}
