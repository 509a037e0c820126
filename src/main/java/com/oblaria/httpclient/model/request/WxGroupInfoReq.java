/*
 * Describes the request for one group's details: getParams sends only groupid to a fixed path, and
 * getResponseType has the reply read as a BaseResp wrapping WxGroupInfoResp.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.oblaria.httpclient.model.response.WxGroupInfoResp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

@Deprecated
public class WxGroupInfoReq extends BaseReq<WxGroupInfoResp> {
    private String groupid;

    @Override
    public Type getResponseType() {
        // The anonymous subclass keeps the generic argument that erasure would drop.
        return new TypeToken<BaseResp<WxGroupInfoResp>>() {}.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        return TmdMap.create()
                .add("groupid", groupid)
                ;
    }

    @Override
    public String getUrl() {
        return "/mytio/group/info.tio_x";
    }
}
