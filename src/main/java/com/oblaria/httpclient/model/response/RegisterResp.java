/*
 * Holds the uid the server assigns to the newly registered account.
 */
package com.oblaria.httpclient.model.response;

public class RegisterResp {
    public int uid;
}
