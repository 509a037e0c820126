/*
 * Recent group messages for one chatlinkid, as a list of DataBean. Each entry carries text ids and
 * time plus visibility fields that limit who may see it.
 */
package com.oblaria.imclient.model.body.wx;

import com.oblaria.httpclient.model.response.MediaInfo;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgAudio;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgFile;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgImage;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgVideo;
import com.oblaria.imclient.model.body.wx.msg.ReplyMessage;

import java.util.List;

/**
 * 群聊最近消息（命令 651），按时间先后
 */
public class WxGroupMsgResp {
    public String chatlinkid;
    /**
     * data is null until set, so iterate it only after a null check.
     */
    public List<DataBean> data;

    public static class DataBean {
        public String mid;
        public String uuid;
        /** 群 id */
        public String g;
        /** 发送者 */
        public int f;
        public String nick;
        public String avatar;
        public String c;
        public int ct;
        /** 发送时间，文本 */
        public String t;
        /**
         * d is an int here but a nullable Byte in WxGroupChatNtf.
         */
        public int d;
        public int sendbysys;
        /** 1：只给 sigleuid 看 */
        public int sigleflag;
        /**
         * sigleuid holds a single int uid, so a message restricted by sigleflag targets exactly
         * one user.
         */
        public int sigleuid;
        /** 1：whereuid 里的人看不到 */
        public int whereflag;
        /**
         * whereuid is kept as raw text and applies only when whereflag is 1.
         */
        public String whereuid;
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

        /** 只在本地使用 */
        public int p;
    }
}
