/*
 * Updates a group's leave-notice flag at /mytio/group/modifyLeavenoticeflag.tio_x, with the reply
 * payload left untyped as Object.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 修改退群通知标志			/mytio/group/modifyLeavenoticeflag.tio_x
 */

public class GroupLeaveReq extends BaseReq<Object> {

    private final String groupid;
    private final String leavenoticeflag;

    /**
     * Takes leavenoticeflag before groupid, the reverse of the field order and of the order in
     * getParams, so callers must match this signature.
     */
    public GroupLeaveReq(String leavenoticeflag, String groupid) {
        this.groupid = groupid;
        this.leavenoticeflag = leavenoticeflag;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<Object>>() {
        }.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        // Both keys are added onto the base class's map, and the flag string is forwarded
        // unchanged.
        return super.getParams().add("groupid", groupid).add("leavenoticeflag",leavenoticeflag);
    }

    @Override
    public String getPath() {
        return "/mytio/group/modifyLeavenoticeflag.tio_x";
    }
}
