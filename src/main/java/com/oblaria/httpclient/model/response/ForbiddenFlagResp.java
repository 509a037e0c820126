package com.oblaria.httpclient.model.response;

public class ForbiddenFlagResp {
    /** 1 when the user is muted. */
    public int flag;
}
