/*
 * Request, by groupid and searchkey, for the friends that can be invited into that group; both go
 * out as form params in that order.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.oblaria.httpclient.model.response.ApplyGroupFdListResp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 可邀请入群的好友（不在群里的好友）			/mytio/chat/applyGroupFdList.tio_x
 */
public class ApplyGroupFdListReq extends BaseReq<ApplyGroupFdListResp> {

    private final String groupid;
    private final String searchkey;

    public ApplyGroupFdListReq(String groupid, String searchkey) {
        this.groupid = groupid;
        this.searchkey = searchkey;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<ApplyGroupFdListResp>>() {
        }.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        // TmdMap keeps insertion order, so groupid precedes searchkey; a null searchkey is stored
        // as a null value, which LinkedHashMap allows.
        return super.getParams()
                .add("groupid", groupid)
                .add("searchkey", searchkey);
    }

    @Override
    public String getPath() {
        return "/mytio/chat/applyGroupFdList.tio_x";
    }
}
