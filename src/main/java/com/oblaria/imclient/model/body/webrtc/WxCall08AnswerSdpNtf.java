package com.oblaria.imclient.model.body.webrtc;

/**
 * 音视频通话信令通知：被叫的 answer SDP（请求 807）
 */
public class WxCall08AnswerSdpNtf {
    /** SDP 文本 */
    public String sdp;
}
