/*
 * Requests /mytio/group/managerUser.tio_x for one groupid and decodes the reply as
 * GroupMgrMsgResp.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.oblaria.httpclient.model.response.GroupMgrMsgResp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class GroupMgrMsgReq extends BaseReq<GroupMgrMsgResp> {

    private final String groupid;

    public GroupMgrMsgReq(String groupid) {
        this.groupid = groupid;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<GroupMgrMsgResp>>() {
        }.getType();
    }



    @Override
    public TmdMap<String, String> getParams() {
        // Starts from TmdMap.newParamMap(), so groupid is the sole parameter this class adds and
        // nothing from super.getParams() is merged.
        return TmdMap.newParamMap().add("groupid",groupid);
    }

    @Override
    public String getPath() {
        return "/mytio/group/managerUser.tio_x";
    }
}
