/*
 * Describes the request for one page of the friend list: getParams sends only pageNumber, kept as
 * a string, to a fixed path, and the reply is read as a BaseResp wrapping WxMyFriendsResp.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.oblaria.httpclient.model.response.WxMyFriendsResp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

@Deprecated
public class WxMyFriendsReq extends BaseReq<WxMyFriendsResp> {

    private String pageNumber;

    @Override
    public Type getResponseType() {
        // The anonymous subclass preserves the generic argument at runtime.
        return new TypeToken<BaseResp<WxMyFriendsResp>>() {}.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        return TmdMap.create()
                .add("pageNumber", pageNumber)
                ;
    }

    @Override
    public String getUrl() {
        return "/mytio/friend/myFriends.tio_x";
    }
}
