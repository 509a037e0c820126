/*
 * Checks one group id against /mytio/chat/checkSendCard.tio_x, with the reply typed as
 * BaseResp<Void>.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class CheckSendCardReq extends BaseReq<Void> {

    private String groupid;

    public CheckSendCardReq(String groupid) {
        this.groupid = groupid;
    }

    @Override
    public Type getResponseType() {
        // Because the payload type is Void, the decoded payload can only ever be null, so the
        // result lies in the envelope alone.
        return new TypeToken<BaseResp<Void>>() {}.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        return super.getParams().add("groupid", groupid);
    }

    @Override
    public String getPath() {
        return "/mytio/chat/checkSendCard.tio_x";
    }
}
