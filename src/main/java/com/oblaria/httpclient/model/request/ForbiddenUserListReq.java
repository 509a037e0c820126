/*
 * Paged request for forbidden users. pageNumber, pageSize and phone go out as form params, and the
 * answer's data parses as ForbiddenUserListResp.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.oblaria.httpclient.model.response.ForbiddenUserListResp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 被禁言用户列表			/mytio/chat/forbiddenUserList.tio_x
 */
public class ForbiddenUserListReq extends BaseReq<ForbiddenUserListResp> {

    private final String pageNumber;
    private final String pageSize;
    private final String phone;

    /**
     * Paging values are Strings, so callers convert numbers first; for example, page 1 of size 20
     * is passed as "1" and "20".
     */
    public ForbiddenUserListReq(String pageNumber, String pageSize, String phone) {
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
        this.phone = phone;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<ForbiddenUserListResp>>() {
        }.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        // GroupForbiddenUserListReq posts to the same path, with groupid and searchkey in place of
        // pageSize and phone.
        return super.getParams()
                .add("pageNumber", pageNumber)
                .add("pageSize", pageSize)
                .add("phone", phone);
    }

    @Override
    public String getPath() {
        return "/mytio/chat/forbiddenUserList.tio_x";
    }
}
