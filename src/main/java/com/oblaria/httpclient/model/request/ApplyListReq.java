/*
 * Request with no params whose answer's data parses as ApplyListResp.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.oblaria.httpclient.model.response.ApplyListResp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 好友申请列表			/mytio/chat/applyList.tio_x
 */
public class ApplyListReq extends BaseReq<ApplyListResp> {


    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<ApplyListResp>>() {
        }.getType();
    }

    @Override
    public String getPath() {
        // Only this path differs from the other parameterless requests; getUrl returns it as is by
        // default.
        return "/mytio/chat/applyList.tio_x";
    }
}
