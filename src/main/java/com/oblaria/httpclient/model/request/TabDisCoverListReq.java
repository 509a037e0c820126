/*
 * Parameterless request for the discover page's entries. It adds nothing to the base parameters
 * and only names the path and a response type whose data is a list of TabDisCoverListResp.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.oblaria.httpclient.model.response.TabDisCoverListResp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 发现页的入口列表			/mytio/sys/discoverList.tio_x
 */
public class TabDisCoverListReq extends BaseReq<List<TabDisCoverListResp>> {


    @Override
    public Type getResponseType() {
        // The nested TypeToken keeps both generic levels, BaseResp and List<TabDisCoverListResp>,
        // so each list element is parsed as an entry object.
        return new TypeToken<BaseResp<List<TabDisCoverListResp>>>() {
        }.getType();
    }

    @Override
    public String getPath() {
        return "/mytio/sys/discoverList.tio_x";
    }
}
