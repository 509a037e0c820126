/*
 * Request model for deleting one group-send record. The constructor stores the record id,
 * getParams appends it to the base parameters, and the reply is read as a BaseResp carrying a
 * String.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 删除一条群发记录			/mytio/groupsend/del.tio_x
 */
public class GroupSendDeleteReq extends BaseReq<String> {

    private final String id;

    public GroupSendDeleteReq(String id) {
        this.id = id;
    }

    @Override
    public Type getResponseType() {
        // The anonymous TypeToken subclass keeps the generic argument that erasure would otherwise
        // drop, so Gson sees the full BaseResp of String type.
        return new TypeToken<BaseResp<String>>() {
        }.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        return super.getParams()
                .add("id", id);
    }

    @Override
    public String getPath() {
        return "/mytio/groupsend/del.tio_x";
    }
}
