/*
 * Applies to join a group through /mytio/chat/applyJoinGroup.tio_x, sending groupid, an
 * application message and groupno, and reads a String payload.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 申请加群			/mytio/chat/applyJoinGroup.tio_x
 */

public class GroupAddReq extends BaseReq<String> {

    private String groupid;
    private String applymsg;
    private String groupno;

    public GroupAddReq(String groupid, String applymsg, String groupno) {
        this.groupid = groupid;
        this.applymsg = applymsg;
        this.groupno = groupno;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<String>>() {}.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        // Both groupid and groupno are added on every call, whichever one the caller filled in,
        // because the class does not choose between them.
        return TmdMap.newParamMap().add("groupid", groupid).add("applymsg", applymsg).add("groupno", groupno);
    }

    @Override
    public String getPath() {
        return "/mytio/chat/applyJoinGroup.tio_x";
    }
}
