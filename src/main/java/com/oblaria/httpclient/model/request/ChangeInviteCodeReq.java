/*
 * Request with no params whose answer's data parses as ChangeInviteCodeResp.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.response.ChangeInviteCodeResp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 更换邀请码：旧码停用，返回新码			/mytio/user/changeInviteCode.tio_x
 */
public class ChangeInviteCodeReq extends BaseReq<ChangeInviteCodeResp> {

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<ChangeInviteCodeResp>>() {
        }.getType();
    }

    /**
     * Without a getParams override, the inherited empty map is all that is sent to this path.
     */
    @Override
    public String getPath() {
        return "/mytio/user/changeInviteCode.tio_x";
    }
}
