package com.oblaria.imclient.model.body.webrtc;

/**
 * 音视频通话信令：被叫的应答（请求 803）
 */
public class WxCall03ReplyReqNtf {
    /** 1 拒绝 / 2 接听 / 3 忙或无法接听 */
    public int result;
    /** 原因，可为 null */
    public String reason;
}
