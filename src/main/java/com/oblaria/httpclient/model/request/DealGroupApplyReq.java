/*
 * Accepts or rejects a group join application at /mytio/chat/dealGroupApply.tio_x, identified by
 * aid and mid, with all three values fixed at construction.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 处理群申请
 * /mytio/chat/dealGroupApply.tio_x
 */

public class DealGroupApplyReq extends BaseReq<Object> {

    private final String mid;
    private final String aid;
    /**
     * All fields are final, so an instance cannot change after it is built.
     */
    private final boolean reject;

    public DealGroupApplyReq(String mid, String aid, boolean reject) {
        this.mid = mid;
        this.aid = aid;
        this.reject = reject;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<Object>>() {
        }.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        // The boolean is turned into text with String.valueOf, so the server receives the literal
        // "true" or "false".
        return TmdMap.newParamMap().add("aid", aid).add("mid", mid).add("reject", String.valueOf(reject));
    }

    @Override
    public String getPath() {
        return "/mytio/chat/dealGroupApply.tio_x";
    }
}
