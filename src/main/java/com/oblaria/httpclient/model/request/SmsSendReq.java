/*
 * Asks the server to send an SMS code to a phone, at /mytio/sms/send.tio_x, carrying a type and
 * the captcha result from a graphical check. The three values are fixed at construction and added
 * to the base parameters in getParams. The answer is a BaseResp<String>.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 发送短信验证码；captcha 为图形验证结果			/mytio/sms/send.tio_x
 */
public class SmsSendReq extends BaseReq<String> {

    private final String type;
    private final String phone;
    private final String captcha;

    public SmsSendReq(String type, String phone, String captcha) {
        this.type = type;
        this.phone = phone;
        this.captcha = captcha;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<String>>() {
        }.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        // Adds the three fields after whatever the base class supplies, under the keys type, phone
        // and captcha.
        return super.getParams()
                .add("type", type)
                .add("phone", phone)
                .add("captcha", captcha);
    }

    @Override
    public String getPath() {
        return "/mytio/sms/send.tio_x";
    }
}
