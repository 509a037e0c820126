/*
 * Sends the sex value as a form parameter to the user updatSex endpoint and expects a
 * BaseResp<Void> reply.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 修改性别
 */
public class UpdateSexReq extends BaseReq<Void>{

    private String sex;

    public UpdateSexReq(String sex) {
        // The string is passed through unchanged; this class does not limit it to any set of
        // codes.
        this.sex = sex;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<Void>>(){}.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        return super.getParams().add("sex", sex);
    }

    @Override
    public String getUrl() {
        return "/mytio/user/updatSex.tio_x";
    }
}
