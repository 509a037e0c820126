/*
 * Request with no params, since the inherited getParams returns an empty map; the answer's data
 * parses as Integer.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 待处理的好友申请数			/mytio/chat/applyData.tio_x
 */
public class ApplyDataReq extends BaseReq<Integer> {


    @Override
    public Type getResponseType() {
        // Integer, not int, because a type argument must be a class; a reply without a data field
        // leaves it null.
        return new TypeToken<BaseResp<Integer>>() {
        }.getType();
    }

    @Override
    public String getPath() {
        return "/mytio/chat/applyData.tio_x";
    }
}
