/*
 * Request model for one page of a group's member list, optionally narrowed by a search key. The
 * three constructor values are appended to the base parameters in order, and the reply
 * deserializes into a BaseResp wrapping GroupUserListResp.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.oblaria.httpclient.model.response.GroupUserListResp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 群成员列表			/mytio/chat/groupUserList.tio_x
 */
public class GroupUserListReq extends BaseReq<GroupUserListResp> {

    private final String groupid;
    private final String pageNumber;
    private final String searchkey;

    public GroupUserListReq(String groupid, String pageNumber, String searchkey) {
        this.groupid = groupid;
        this.pageNumber = pageNumber;
        this.searchkey = searchkey;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<GroupUserListResp>>() {
        }.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        // searchkey is added even when the caller has no filter, so whatever was passed, such as
        // null or an empty string, is exactly what TmdMap.add receives.
        return super.getParams()
                .add("groupid", groupid)
                .add("pageNumber", pageNumber)
                .add("searchkey", searchkey);
    }

    @Override
    public String getPath() {
        return "/mytio/chat/groupUserList.tio_x";
    }
}
