/*
 * System notice body: a numeric code and a chat item that may have changed.
 */
package com.oblaria.imclient.model.body.wx;

import com.oblaria.imclient.model.body.wx.internal.ChatItems;

/**
 * 系统通知（命令 738），code 33 表示会话项有变化
 */
public class WxUserSysNtf {
    public int code;
    public ChatItems chatItems;
}
