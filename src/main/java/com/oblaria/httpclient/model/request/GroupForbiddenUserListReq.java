/*
 * Request for one group's forbidden members. It sends groupid, pageNumber and searchkey to the
 * same path, with the same response type, as ForbiddenUserListReq.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.oblaria.httpclient.model.response.ForbiddenUserListResp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 群里被禁言的成员			/mytio/chat/forbiddenUserList.tio_x
 */
public class GroupForbiddenUserListReq extends BaseReq<ForbiddenUserListResp> {

    private final String groupid;
    private final String pageNumber;
    private final String searchkey;

    /**
     * No pageSize param is sent; pageNumber is a String, such as "1".
     */
    public GroupForbiddenUserListReq(String groupid, String pageNumber, String searchkey) {
        this.groupid = groupid;
        this.pageNumber = pageNumber;
        this.searchkey = searchkey;
    }

    @Override
    public Type getResponseType() {
        // Shares ForbiddenUserListResp with ForbiddenUserListReq, so both parse into one data
        // class.
        return new TypeToken<BaseResp<ForbiddenUserListResp>>() {
        }.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        return super.getParams()
                .add("groupid", groupid)
                .add("pageNumber", pageNumber)
                .add("searchkey", searchkey);
    }

    @Override
    public String getPath() {
        // The path alone does not tell the two requests apart; their param sets do.
        return "/mytio/chat/forbiddenUserList.tio_x";
    }
}
