/*
 * Holds an invite code; getInviteCode just returns invitecode.
 */
package com.oblaria.httpclient.model.response;

public class ChangeInviteCodeResp {
    public String invitecode;

    public String getInviteCode() {
        return invitecode;
    }
}
