/*
 * Reply body that carries only the chatlinkid the status refers to.
 */
package com.oblaria.imclient.model.body.wx;

/**
 * 好友在线状态（命令 643）
 */
public class WxFriendOnlineResp {
    public String chatlinkid;
}
