/*
 * Looks up one group join application by its aid at /mytio/chat/groupApplyInfo.tio_x and decodes
 * the details as GroupApplyInfoResp.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.oblaria.httpclient.model.response.GroupApplyInfoResp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 *  获取加群申请信息			/mytio/chat/groupApplyInfo.tio_x
 */

public class GroupApplyInfoReq extends BaseReq<GroupApplyInfoResp> {

    private final String aid;

    public GroupApplyInfoReq( String aid) {
        this.aid = aid;
    }

    @Override
    public Type getResponseType() {
        // The type token pairs the shared BaseResp envelope with the specific payload class, so
        // Gson decoding can build GroupApplyInfoResp inside it.
        return new TypeToken<BaseResp<GroupApplyInfoResp>>() {
        }.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        return TmdMap.newParamMap().add("aid",aid);
    }

    @Override
    public String getPath() {
        return "/mytio/chat/groupApplyInfo.tio_x";
    }
}
