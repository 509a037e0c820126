/*
 * Request model for one page of group-send records, filtered by type. Both values are stored as
 * strings at construction and appended to the base parameters, and the reply deserializes into a
 * BaseResp wrapping GroupSendListResp.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.oblaria.httpclient.model.response.GroupSendListResp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 群发记录列表			/mytio/groupsend/list.tio_x
 */
public class GroupSendListReq extends BaseReq<GroupSendListResp> {

    private final String pageNumber;
    private final String type;

    /**
     * pageNumber and type are sent exactly as given and nothing here checks them, so the caller
     * passes them already formatted, for example "1" for the first page.
     */
    public GroupSendListReq(String pageNumber, String type) {
        this.pageNumber = pageNumber;
        this.type = type;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<GroupSendListResp>>() {
        }.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        return super.getParams()
                .add("pageNumber", pageNumber)
                .add("type", type);
    }

    @Override
    public String getPath() {
        return "/mytio/groupsend/list.tio_x";
    }
}
