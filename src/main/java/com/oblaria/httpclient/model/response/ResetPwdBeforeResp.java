package com.oblaria.httpclient.model.response;

/**
 * The one-time token that allows the password reset that follows.
 */
public class ResetPwdBeforeResp {
    public String token;

    public String getToken() {
        return token;
    }
}
