/*
 * Sends a feedback text as the single content param; the answer's data is read as a plain String.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 意见反馈			/mytio/sys/advise.tio_x
 */
public class AdviseReq extends BaseReq<String> {

    private final String content;

    public AdviseReq(String content) {
        this.content = content;
    }

    @Override
    public Type getResponseType() {
        // String data needs no response class of its own, but the TypeToken still carries
        // BaseResp<String> for parsing.
        return new TypeToken<BaseResp<String>>() {
        }.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        return super.getParams()
                .add("content", content);
    }

    @Override
    public String getPath() {
        return "/mytio/sys/advise.tio_x";
    }
}
