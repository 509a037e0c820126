/*
 * Builds a request to /mytio/chat/changeOwner.tio_x that carries another user's id and a group id,
 * and tells the HTTP layer to decode the reply as BaseResp<ChangeOwnerResp>.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.oblaria.httpclient.model.response.ChangeOwnerResp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ChangeOwnerReq extends BaseReq<ChangeOwnerResp> {

    private String otheruid;
    private String groupid;

    public ChangeOwnerReq(String otheruid, String groupid) {
        this.otheruid = otheruid;
        this.groupid = groupid;
    }

    @Override
    public Type getResponseType() {
        // The anonymous TypeToken subclass keeps the full generic argument at runtime, which a
        // plain BaseResp.class would lose to erasure, so Gson can build ChangeOwnerResp inside the
        // envelope.
        return new TypeToken<BaseResp<ChangeOwnerResp>>() {}.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        return super.getParams().add("otheruid",otheruid).add("groupid",groupid);
    }

    @Override
    public String getPath() {
        return "/mytio/chat/changeOwner.tio_x";
    }
}
