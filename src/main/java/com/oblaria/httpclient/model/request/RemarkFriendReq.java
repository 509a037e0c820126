/*
 * Request model that lists friends who have remark names. It adds no parameters of its own, so
 * only the base parameters are sent, and the reply deserializes into a BaseResp wrapping
 * RemarkFriendListResp.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.oblaria.httpclient.model.response.RemarkFriendListResp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 有备注名的好友			/mytio/chat/remarkFriends.tio_x
 */
public class RemarkFriendReq extends BaseReq<RemarkFriendListResp> {


    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<RemarkFriendListResp>>() {
        }.getType();
    }

    @Override
    public String getPath() {
        return "/mytio/chat/remarkFriends.tio_x";
    }
}
