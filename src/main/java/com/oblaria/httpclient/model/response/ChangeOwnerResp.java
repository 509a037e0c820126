/*
 * Group id and the uid of the other user named in an ownership change of that group.
 */
package com.oblaria.httpclient.model.response;

public class ChangeOwnerResp {
    public String groupid;
    public int otheruid;
}
