package com.oblaria.httpclient.model.response;

/**
 * Answer of the deprecated WxGroupInfoReq; nothing reads its fields.
 */
public class WxGroupInfoResp {
}
