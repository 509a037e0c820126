/*
 * Sends the fdvalidtype setting to the user updatValid endpoint, turning a boolean into a string
 * code, and expects a BaseResp<Void> reply.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 修改验证方式
 */
public class UpdateValidReq extends BaseReq<Void>{

    private String fdvalidtype;

    public UpdateValidReq(boolean isValid) {
        // Example: true gives fdvalidtype=1 and false gives fdvalidtype=2, the same mapping the
        // searchflag request uses.
        this.fdvalidtype = isValid ? "1" : "2";
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<Void>>(){}.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        return super.getParams().add("fdvalidtype",fdvalidtype);
    }

    @Override
    public String getUrl() {
        return "/mytio/user/updatValid.tio_x";
    }
}
