package com.oblaria.imclient.model.body.wx.msg;

import com.oblaria.httpclient.model.response.MediaInfo;

/**
 * 视频消息内容（ct = 5），字段同文件列表项
 */
public class InnerMsgVideo extends MediaInfo.FileListBean {
}
