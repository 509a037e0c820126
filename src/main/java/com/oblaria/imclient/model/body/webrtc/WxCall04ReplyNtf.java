package com.oblaria.imclient.model.body.webrtc;

/**
 * 音视频通话信令通知：被叫的应答（803 转给主叫）
 */
public class WxCall04ReplyNtf {
    /** 1 拒绝 / 2 接听 / 3 忙或无法接听 */
    public int result;
    /** 原因，可为 null */
    public String reason;
}
