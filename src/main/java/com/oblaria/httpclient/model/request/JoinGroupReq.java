/*
 * Request model that invites users into a group. It stores the group id and the comma-separated
 * uid list, appends both to the base parameters, and expects a BaseResp with a String.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 邀请好友入群：uids 逗号分隔			/mytio/chat/joinGroup.tio_x
 */
public class JoinGroupReq extends BaseReq<String> {

    private final String groupid;
    private final String uids;

    /**
     * uids is passed through as one string, so the caller joins the ids itself; for example,
     * "12,34" invites two users.
     */
    public JoinGroupReq(String groupid, String uids) {
        this.groupid = groupid;
        this.uids = uids;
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
                .add("uids", uids);
    }

    @Override
    public String getPath() {
        return "/mytio/chat/joinGroup.tio_x";
    }
}
