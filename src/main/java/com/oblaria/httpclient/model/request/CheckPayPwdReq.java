/*
 * Sends a payment password to /mytio/user/checkpaypwd.tio_x as the paypwd parameter, with the
 * reply payload left untyped as Object.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class CheckPayPwdReq extends BaseReq<Object> {

    private String paypwd;

    /**
     * Leaves paypwd null, and getParams still calls add("paypwd", null) when this instance is
     * used.
     */
    public CheckPayPwdReq() {
    }

    public CheckPayPwdReq(String paypwd) {
        this.paypwd = paypwd;
    }


    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<Object>>() {
        }.getType();
    }


    @Override
    public TmdMap<String, String> getParams() {
        return TmdMap.newParamMap().add("paypwd", paypwd);
    }

    @Override
    public String getPath() {
        return "/mytio/user/checkpaypwd.tio_x";
    }
}
