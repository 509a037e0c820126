package com.oblaria.imclient.model.body.webrtc;

/**
 * 音视频通话信令通知：主叫的 ICE 候选（请求 809）
 */
public class WxCall10OfferIceNtf {
    public String sdpMid;
    public int sdpMLineIndex;
    /** 候选的 SDP 行 */
    public String candidate;
}
