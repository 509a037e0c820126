package com.oblaria.imclient.model.body.webrtc;

/**
 * 音视频通话信令通知：主叫在接听前取消（请求 821）
 */
public class WxCall02_2CancelNtf {
    /** 主叫 uid（服务器填） */
    public int fromuid;
}
