/*
 * Fetches a group's profile from /mytio/chat/group.tio_x for groupid, with userflag sent
 * alongside, and decodes it as GroupInfoResp.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.oblaria.httpclient.model.response.GroupInfoResp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 查询群资料			/mytio/chat/group.tio_x
 */

public class GroupInfoReq extends BaseReq<GroupInfoResp> {

    private final String userflag;
    private final String groupid;

    /**
     * Takes userflag first and groupid second, so swapping the arguments would send each value
     * under the other key without any error here.
     */
    public GroupInfoReq( String userflag,String groupid) {
        this.userflag = userflag;
        this.groupid = groupid;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<GroupInfoResp>>() {
        }.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        // Both keys are added to the base class's map via super.getParams().
        return super.getParams().add("userflag", userflag).add("groupid", groupid);
    }

    @Override
    public String getPath() {
        return "/mytio/chat/group.tio_x";
    }
}
