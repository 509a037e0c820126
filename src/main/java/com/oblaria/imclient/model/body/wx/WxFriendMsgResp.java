/*
 * Carries one private-chat history message in the nested DataBean; the outer class has no fields
 * of its own. Its fields mirror WxFriendChatNtf, but t and sendbysys have other types, and p is
 * the only local field.
 */
package com.oblaria.imclient.model.body.wx;

import com.oblaria.httpclient.model.response.MediaInfo;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgAudio;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgFile;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgImage;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgVideo;
import com.oblaria.imclient.model.body.wx.msg.ReplyMessage;

/**
 * 私聊历史消息
 */
public class WxFriendMsgResp {

    public static class DataBean {
        public String mid;
        public String uuid;
        public int uid;
        public int touid;
        public String nick;
        public String avatar;
        public String c;
        public int ct;
        /** 发送时间，文本 */
        public String t;
        public int msgtype;
        public int readflag;
        /**
         * sendbysys is an int here; assigning it to the notification's byte field needs a
         * narrowing cast.
         */
        public int sendbysys;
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
