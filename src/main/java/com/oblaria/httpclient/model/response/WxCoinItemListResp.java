package com.oblaria.httpclient.model.response;

/**
 * Answer of the deprecated WxCoinItemListReq; nothing reads its fields.
 */
public class WxCoinItemListResp {
}
