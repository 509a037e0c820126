/*
 * Request model that replaces a group's introduction text. It adds groupid and intro to the base
 * parameters and types the reply as a BaseResp of Void.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 修改群简介			/mytio/group/modifyIntro.tio_x
 */
public class ModifyIntroReq extends BaseReq<Void> {

    private final String groupid;
    private final String intro;

    /**
     * intro is stored verbatim; nothing in this class trims or checks it.
     */
    public ModifyIntroReq(String groupid, String intro) {
        this.groupid = groupid;
        this.intro = intro;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<Void>>() {
        }.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        return super.getParams()
                .add("groupid", groupid)
                .add("intro", intro);
    }

    @Override
    public String getPath() {
        return "/mytio/group/modifyIntro.tio_x";
    }
}
