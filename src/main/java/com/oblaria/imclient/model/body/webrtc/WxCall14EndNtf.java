package com.oblaria.imclient.model.body.webrtc;

/**
 * 音视频通话信令通知
 */
public class WxCall14EndNtf {
}
