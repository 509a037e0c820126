/*
 * Mutes or unmutes a group member via /mytio/chat/forbidden.tio_x, sending mode, duration, uid,
 * groupid and oper as strings and decoding the result as ForbiddenResp.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.oblaria.httpclient.model.response.ForbiddenResp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 禁言或者解禁
 * /mytio/chat/forbidden.tio_x
 */

public class ForbiddenReq extends BaseReq<ForbiddenResp> {

    /**
     * Every field is a final String, so values such as duration are passed through exactly as the
     * caller formatted them.
     */
    private final String mode;
    private final String duration;
    private final String uid;
    private final String groupid;
    private final String oper;

    public ForbiddenReq(String mode, String duration, String uid, String groupid, String oper) {
        this.mode = mode;
        this.duration = duration;
        this.uid = uid;
        this.groupid = groupid;
        this.oper = oper;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<ForbiddenResp>>() {
        }.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        // A fresh map is used rather than super.getParams(), so only these five keys are added by
        // this class.
        return TmdMap.newParamMap().add("mode", mode).add("duration", duration).add("uid", uid).add("groupid", groupid).add("oper", oper);
    }

    @Override
    public String getPath() {
        return "/mytio/chat/forbidden.tio_x";
    }
}
