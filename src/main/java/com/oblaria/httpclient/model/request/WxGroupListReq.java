/*
 * Describes the request for the group list filtered by name: getParams sends only groupname to a
 * fixed path, and the reply is read as a BaseResp wrapping WxGroupListResp.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.oblaria.httpclient.model.response.WxGroupListResp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

@Deprecated
public class WxGroupListReq extends BaseReq<WxGroupListResp> {

    private String groupname;

    @Override
    public Type getResponseType() {
        // Capturing the type in an anonymous subclass keeps WxGroupListResp visible to Gson.
        return new TypeToken<BaseResp<WxGroupListResp>>() {}.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        return TmdMap.create()
                .add("groupname", groupname)
                ;
    }

    @Override
    public String getUrl() {
        return "/mytio/group/list.tio_x";
    }
}
