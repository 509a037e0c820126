package com.oblaria.httpclient.model.response;

/**
 * Answer of the deprecated WxGroupListReq; nothing reads its fields.
 */
public class WxGroupListResp {
}
