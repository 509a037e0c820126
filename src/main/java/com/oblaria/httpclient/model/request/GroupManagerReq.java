/*
 * Adds or removes a group administrator through /mytio/group/manager.tio_x by sending the user id,
 * the group id and a grouprole value.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 添加或删除管理员			/mytio/group/manager.tio_x
 */

public class GroupManagerReq extends BaseReq<Object> {

    private final String uid;
    private final String groupid;
    /**
     * grouprole is forwarded as given and is not checked here.
     */
    private final String grouprole;

    public GroupManagerReq(String uid, String groupid, String grouprole) {
        this.uid = uid;
        this.groupid = groupid;
        this.grouprole = grouprole;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<Object>>() {
        }.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        // Uses a fresh TmdMap.newParamMap() rather than super.getParams(), so these three keys are
        // the only ones this class adds.
        return TmdMap.newParamMap().add("uid", uid).add("groupid", groupid).add("grouprole", grouprole);
    }

    @Override
    public String getPath() {
        return "/mytio/group/manager.tio_x";
    }
}
