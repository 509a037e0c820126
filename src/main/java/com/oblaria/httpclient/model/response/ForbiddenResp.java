/*
 * Group id and uid of the member a mute call acted on.
 */
package com.oblaria.httpclient.model.response;

public class ForbiddenResp {
    public String groupid;
    public int uid;
}
