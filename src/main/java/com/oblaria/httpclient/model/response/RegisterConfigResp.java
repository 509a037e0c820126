package com.oblaria.httpclient.model.response;

public class RegisterConfigResp {
    /** 1 when signing up is open. */
    public int openRegister;

    /** 1 when logins go through Google's two-step check (HttpSettings' Google verify toggle). */
    public int googleVerify;

    public int getOpenRegister() {
        return openRegister;
    }
}
