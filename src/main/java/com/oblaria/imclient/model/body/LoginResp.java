package com.oblaria.imclient.model.body;

/**
 * 登录响应：code 为 0 表示登录成功
 */
public class LoginResp {
    public int code;
    public String msg;
    public int uid;
}
