/*
 * Sends signature text as the sign form parameter to the user updatSign endpoint and parses the
 * reply as BaseResp<Void>.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 修改个性签名
 */
public class UpdateSignReq extends BaseReq<Void>{
    private String sign;

    public UpdateSignReq(String sign) {
        this.sign = sign;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<Void>>(){}.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        // sign is added to the base parameters as given, with no trimming or length limit here.
        return super.getParams().add("sign",sign);
    }

    @Override
    public String getUrl() {
        return "/mytio/user/updatSign.tio_x";
    }
}
