package com.oblaria.httpclient.model.response;

/**
 * Answer of the deprecated WxChatListReq; nothing reads its fields.
 */
public class WxChatListResp {
}
