/*
 * Login packet body. The constructor sets the token and a boxed device type that may be null.
 */
package com.oblaria.imclient.model.body;

/**
 * 登录请求：连接建立后的第一个数据包
 */
public class LoginReq {
    public String token;
    /** {@link com.oblaria.imclient.model.DeviceType} 的值 */
    public Byte devicetype;

    public LoginReq(String token, Byte devicetype) {
        this.token = token;
        this.devicetype = devicetype;
    }
}
