/*
 * Sends a searchflag setting to the user updatSearchFlag endpoint, turning the boolean constructor
 * argument into a string code; the reply is parsed as BaseResp<Void>, with no typed payload.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 修改搜索开关
 */
public class UpdatSearchFlagReq extends BaseReq<Void>{

    private String searchflag;

    public UpdatSearchFlagReq(boolean isValid) {
        // Example: new UpdatSearchFlagReq(true) sends searchflag=1 and false sends searchflag=2;
        // no other value can reach the field.
        this.searchflag = isValid ? "1" : "2";
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<Void>>(){}.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        return super.getParams().add("searchflag",searchflag);
    }

    @Override
    public String getUrl() {
        return "/mytio/user/updatSearchFlag.tio_x";
    }
}
