package com.oblaria.imclient.model.body.webrtc;

/**
 * 音视频通话信令通知：被叫的 ICE 候选（请求 811）
 */
public class WxCall12AnswerIceNtf {
    public String sdpMid;
    public int sdpMLineIndex;
    /** 候选的 SDP 行 */
    public String candidate;
}
