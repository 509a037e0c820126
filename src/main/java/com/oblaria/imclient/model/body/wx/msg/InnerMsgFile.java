package com.oblaria.imclient.model.body.wx.msg;

import com.oblaria.httpclient.model.response.MediaInfo;

/**
 * 文件消息内容（ct = 3），字段同文件列表项
 */
public class InnerMsgFile extends MediaInfo.FileListBean {
}
