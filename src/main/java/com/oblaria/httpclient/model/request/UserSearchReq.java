/*
 * Searches users through the user search endpoint, sending a page number and a search text as form
 * parameters, and parses the reply into BaseResp<UserSearchResp>.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.oblaria.httpclient.model.response.UserSearchResp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 搜索用户
 */
public class UserSearchReq extends BaseReq<UserSearchResp> {

    private String pageNumber;
    private String nick;

    public UserSearchReq(String pageNumber,String phone) {
        this.pageNumber = pageNumber;
        // The second constructor argument, named phone, is stored in nick and sent as the nick
        // parameter.
        nick = phone;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<UserSearchResp>>() {
        }.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        // Builds the map with TmdMap.create() rather than super.getParams(), so parameters the
        // base class supplies are not part of it.
        return TmdMap.create()
                .add("pageNumber", pageNumber)
                .add("nick",nick);
    }

    @Override
    public String getUrl() {
        return "/mytio/user/search.tio_x";
    }
}
