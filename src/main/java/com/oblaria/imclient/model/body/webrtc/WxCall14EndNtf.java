package com.oblaria.imclient.model.body.webrtc;

/**
 * 音视频通话信令通知：通话结束（请求 813）
 */
public class WxCall14EndNtf {
    /** 1 挂断 / 3 出错（如没有权限） */
    public int code;
    /** 原因，可为 null */
    public String reason;
}
