/*
 * Id of the new group and the chat opened for it; getGroupId just returns groupid.
 */
package com.oblaria.httpclient.model.response;

public class CreateGroupResp {
    public String groupid;
    public String chatlinkid;

    public String getGroupId() {
        return groupid;
    }
}
