/*
 * Asks the server to check an SMS code the user typed, for a given phone number and type, at
 * /mytio/sms/check.tio_x. The three values are fixed in the constructor and sent as request
 * parameters by getParams. The answer is read as a BaseResp whose data is a String.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 校验短信验证码			/mytio/sms/check.tio_x
 */
public class SmsCheckReq extends BaseReq<String> {

    private final String type;
    private final String phone;
    private final String code;

    public SmsCheckReq(String type, String phone, String code) {
        this.type = type;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public Type getResponseType() {
        // The anonymous TypeToken subclass keeps the full generic type BaseResp<String>, which
        // erasure would otherwise drop, so the body can be parsed with its data typed.
        return new TypeToken<BaseResp<String>>() {
        }.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        return super.getParams()
                .add("type", type)
                .add("phone", phone)
                .add("code", code);
    }

    @Override
    public String getPath() {
        return "/mytio/sms/check.tio_x";
    }
}
