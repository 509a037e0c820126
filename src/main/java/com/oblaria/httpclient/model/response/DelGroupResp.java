/*
 * Holds the id of the group the delete call acted on.
 */
package com.oblaria.httpclient.model.response;

public class DelGroupResp {
    public String groupid;
}
