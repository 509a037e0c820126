package com.oblaria.httpclient.model.response;

/**
 * The token of an account registered and signed in automatically.
 */
public class AutoRegisterLoginResp {
    public String token;
}
