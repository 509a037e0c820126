package com.oblaria.imclient.model.body.wx.msg;

import com.oblaria.httpclient.model.response.MediaInfo;

/**
 * 图片消息内容（ct = 6，GIF 也用它），字段同文件列表项
 */
public class InnerMsgImage extends MediaInfo.FileListBean {
}
