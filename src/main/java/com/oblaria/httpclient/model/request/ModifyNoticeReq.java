/*
 * Request model that replaces a group's notice. It appends groupid and notice to the base
 * parameters and types the reply as a BaseResp of Void.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 修改群公告			/mytio/group/modifyNotice.tio_x
 */
public class ModifyNoticeReq extends BaseReq<Void> {

    private final String groupid;
    private final String notice;

    public ModifyNoticeReq(String groupid, String notice) {
        this.groupid = groupid;
        this.notice = notice;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<Void>>() {
        }.getType();
    }

    /**
     * These keys are the field names the server receives, so renaming groupid or notice here
     * changes the request on the wire.
     */
    @Override
    public TmdMap<String, String> getParams() {
        return super.getParams()
                .add("groupid", groupid)
                .add("notice", notice);
    }

    @Override
    public String getPath() {
        return "/mytio/group/modifyNotice.tio_x";
    }
}
