/*
 * Notice of a user operation on one chat: an oper code, the chatlinkid, JSON operation data, and
 * the updated chat item.
 */
package com.oblaria.imclient.model.body.wx;

import com.oblaria.imclient.model.body.wx.internal.ChatItems;

/**
 * 用户对会话的操作通知（命令 700），oper 见 constants.OperCodes
 */
public class WxUserOperNtf {
    public int oper;
    public String chatlinkid;
    /** 操作数据（JSON），如置顶时的 {"toptime": ...} */
    public String operbizdata;
    public ChatItems chatItems;
}
