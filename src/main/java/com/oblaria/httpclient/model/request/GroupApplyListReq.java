/*
 * Requests one page of join applications for a group from /mytio/chat/groupApplyList.tio_x,
 * returning GroupApplyListResp.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.oblaria.httpclient.model.response.GroupApplyListResp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 查询加群申请列表			/mytio/chat/groupApplyList.tio_x
 */

public class GroupApplyListReq extends BaseReq<GroupApplyListResp> {

    private final String groupid;
    /**
     * Only a page number is kept, and this class sets no page size.
     */
    private final String pageNumber;

    public GroupApplyListReq(String groupid, String pageNumber) {
        this.groupid = groupid;
        this.pageNumber = pageNumber;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<GroupApplyListResp>>() {
        }.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        // Extends super.getParams() with groupid and pageNumber, both passed as given.
        return super.getParams().add("groupid",groupid).add("pageNumber",pageNumber);
    }

    @Override
    public String getPath() {
        return "/mytio/chat/groupApplyList.tio_x";
    }
}
