package com.oblaria.imclient.model.body.wx.msg;

import com.oblaria.httpclient.model.response.MediaInfo;

/**
 * 语音消息内容（ct = 4），字段同文件列表项
 */
public class InnerMsgAudio extends MediaInfo.FileListBean {
}
