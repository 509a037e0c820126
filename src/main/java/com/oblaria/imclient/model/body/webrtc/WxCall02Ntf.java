package com.oblaria.imclient.model.body.webrtc;

/**
 * 音视频通话信令通知：对方来电（请求 801 用同样的字段：touid、type）
 */
public class WxCall02Ntf {
    /** 主叫 uid（服务器填） */
    public int fromuid;
    /** 被叫 uid */
    public int touid;
    /** 1 语音 / 2 视频 */
    public int type;
}
