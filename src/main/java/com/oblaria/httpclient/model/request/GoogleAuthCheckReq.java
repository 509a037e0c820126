/*
 * Submits googleCode together with googleVerifyId to /mytio/login/googleVerify.tio_x, and the
 * reply decodes to LoginResp.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.oblaria.httpclient.model.response.LoginResp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 校验谷歌检验码			/mytio/login/googleVerify.tio_x
 */

public class GoogleAuthCheckReq extends BaseReq<LoginResp> {

    private final String googleVerifyId;
    private final String googleCode;

    public GoogleAuthCheckReq(String googleVerifyId, String googleCode) {
        this.googleVerifyId = googleVerifyId;
        this.googleCode = googleCode;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<LoginResp>>() {
        }.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        // These two values are the only parameters, nothing from super.getParams() is merged in,
        // and neither value is trimmed or checked.
        return TmdMap.newParamMap().add("googleVerifyId", googleVerifyId).add("googleCode", googleCode);
    }

    @Override
    public String getPath() {
        return "/mytio/login/googleVerify.tio_x";
    }
}
