package com.oblaria.imclient.model.body.webrtc;

/**
 * 音视频通话信令通知：主叫的 offer SDP（请求 805）
 */
public class WxCall06OfferSdpNtf {
    /** SDP 文本 */
    public String sdp;
}
