/*
 * Holds the chat id the server returns after a request is dealt with.
 */
package com.oblaria.httpclient.model.response;

public class DealApplyResp {
    public String chatlinkid;
}
