/*
 * Calls /mytio/chat/delGroup.tio_x with a user id and a group id and decodes the reply as
 * DelGroupResp.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.oblaria.httpclient.model.response.DelGroupResp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class DelGroupReq extends BaseReq<DelGroupResp> {

    private String uid;

    private String groupid;

    public DelGroupReq(String uid, String groupid) {
        this.uid = uid;
        this.groupid = groupid;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<DelGroupResp>>() {
        }.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        // Both ids go into the map returned by super.getParams(), and neither is checked for null
        // here.
        return super.getParams().add("uid", uid).add("groupid", groupid);
    }

    @Override
    public String getPath() {
        return "/mytio/chat/delGroup.tio_x";
    }
}
