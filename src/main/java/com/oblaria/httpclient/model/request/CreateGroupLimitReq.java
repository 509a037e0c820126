/*
 * Request with no params whose answer's data parses as CreateGroupLimitResp; post sends it as an
 * empty form.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.oblaria.httpclient.model.response.CreateGroupLimitResp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 建群限制：可选好友及人数上限			/mytio/chat/createGroupLimit.tio_x
 */
public class CreateGroupLimitReq extends BaseReq<CreateGroupLimitResp> {


    @Override
    public Type getResponseType() {
        // The data type here must match the BaseReq type argument, because callbacks receive
        // BaseResp<CreateGroupLimitResp>.
        return new TypeToken<BaseResp<CreateGroupLimitResp>>() {
        }.getType();
    }

    @Override
    public String getPath() {
        return "/mytio/chat/createGroupLimit.tio_x";
    }
}
