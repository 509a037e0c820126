/*
 * Holds the id the server assigns to the friend request just made.
 */
package com.oblaria.httpclient.model.response;

public class FriendApplyResp {
    public int id;
}
