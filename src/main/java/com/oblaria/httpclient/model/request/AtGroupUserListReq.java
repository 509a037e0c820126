/*
 * Request for the group members that can be @-mentioned, filtered by searchkey within groupid. It
 * sends the same param pair as ApplyGroupFdListReq, to a different path and with a different
 * response type.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.oblaria.httpclient.model.response.AtGroupUserListResp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 可@的群成员			/mytio/chat/atGroupUserList.tio_x
 */
public class AtGroupUserListReq extends BaseReq<AtGroupUserListResp> {

    private final String groupid;
    private final String searchkey;

    public AtGroupUserListReq(String groupid, String searchkey) {
        this.groupid = groupid;
        this.searchkey = searchkey;
    }

    @Override
    public Type getResponseType() {
        // Parses the answer's data as AtGroupUserListResp; a fresh TypeToken is built on each
        // call.
        return new TypeToken<BaseResp<AtGroupUserListResp>>() {
        }.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        // Both params are added even when null or empty.
        return super.getParams()
                .add("groupid", groupid)
                .add("searchkey", searchkey);
    }

    @Override
    public String getPath() {
        return "/mytio/chat/atGroupUserList.tio_x";
    }
}
