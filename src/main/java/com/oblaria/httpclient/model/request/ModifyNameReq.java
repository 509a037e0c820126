/*
 * Request model that renames a group. groupid and the new name are appended to the base
 * parameters, and the reply is read as a BaseResp with a String.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 修改群名称			/mytio/group/modifyName.tio_x
 */
public class ModifyNameReq extends BaseReq<String> {

    private final String groupid;
    private final String name;

    /**
     * The intro and notice requests have the same two-field shape but expect Void, while this one
     * expects a String payload, so its response type differs.
     */
    public ModifyNameReq(String groupid, String name) {
        this.groupid = groupid;
        this.name = name;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<String>>() {
        }.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        return super.getParams()
                .add("groupid", groupid)
                .add("name", name);
    }

    @Override
    public String getPath() {
        return "/mytio/group/modifyName.tio_x";
    }
}
