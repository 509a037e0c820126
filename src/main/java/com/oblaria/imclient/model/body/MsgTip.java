/*
 * Generic tip body: a numeric code plus its message text.
 */
package com.oblaria.imclient.model.body;

/**
 * 提示消息
 */
public class MsgTip {
    public int code;
    public String msg;
}
