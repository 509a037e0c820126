/*
 * Parameterless request asking whether the discover page should be shown. The answer from
 * /mytio/sys/discover.tio_x is read as a BaseResp carrying a Boolean.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 是否显示发现页			/mytio/sys/discover.tio_x
 */
public class TabDisCoverReq extends BaseReq<Boolean> {


    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<Boolean>>() {
        }.getType();
    }

    @Override
    public String getPath() {
        return "/mytio/sys/discover.tio_x";
    }
}
