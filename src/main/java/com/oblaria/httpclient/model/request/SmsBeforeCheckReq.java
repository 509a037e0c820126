/*
 * Request model for the check run before an SMS is sent. The business type and phone number are
 * appended to the base parameters, and the reply is a BaseResp with a String.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 发短信前校验：type 业务类型，phone 手机号			/mytio/sms/beforeCheck.tio_x
 */
public class SmsBeforeCheckReq extends BaseReq<String> {

    private final String type;
    private final String phone;

    /**
     * type comes first and phone second. Both are Strings, so callers must keep this order or the
     * server receives the two values swapped.
     */
    public SmsBeforeCheckReq(String type, String phone) {
        this.type = type;
        this.phone = phone;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<String>>() {
        }.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        return super.getParams()
                .add("type", type)
                .add("phone", phone);
    }

    @Override
    public String getPath() {
        return "/mytio/sms/beforeCheck.tio_x";
    }
}
