/*
 * Sends the given version string to the sys version endpoint as the version form parameter and
 * parses the reply into BaseResp<SysVersionResp>.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.oblaria.httpclient.model.response.SysVersionResp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class SysVersionReq extends BaseReq<SysVersionResp>{

    private String version;

    public SysVersionReq(String version) {
        this.version = version;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<SysVersionResp>>(){}.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        // The version value goes into the base parameter map unchanged; nothing in this class
        // checks its format or nullness.
        return super.getParams().add("version", version);
    }

    @Override
    public String getUrl() {
        return "/mytio/sys/version.tio_x";
    }
}
