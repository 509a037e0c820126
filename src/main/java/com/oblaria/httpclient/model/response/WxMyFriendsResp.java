package com.oblaria.httpclient.model.response;

/**
 * Answer of the deprecated WxMyFriendsReq; nothing reads its fields.
 */
public class WxMyFriendsResp {
}
