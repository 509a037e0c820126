/*
 * Holds a login reply's fields and checks whether a verification id came back.
 */
package com.oblaria.httpclient.model.response;

public class LoginResp {

    public String token;

    public String authKey;

    /**
     * 是否开启了谷歌二次验证
     */
    public String googleVerifyId;

    /**
     * 是否已经被验证过
     */
    public boolean authed;

    /**
     * Null and empty both count as absent.
     */
    public boolean hasGoogleVerifyId() {
        return googleVerifyId != null && googleVerifyId.length() > 0;
    }
}
