/*
 * Describes the request for a paged coin item list: the constructor takes the query mode, page
 * number and page size as strings, getParams sends them under the same names to a fixed path, and
 * the reply is read as a BaseResp wrapping WxCoinItemListResp.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.oblaria.httpclient.model.response.WxCoinItemListResp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class WxCoinItemListReq extends BaseReq<WxCoinItemListResp> {
    // 查询模式
    private String mode;
    // 页码
    private String pageNumber;
    // 每页条数
    private String pageSize;

    public WxCoinItemListReq(String mode, String pageNumber, String pageSize) {
        this.mode = mode;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }

    @Override
    public Type getResponseType() {
        // The anonymous subclass keeps the nested generic type for Gson at runtime.
        return new TypeToken<BaseResp<WxCoinItemListResp>>(){}.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        return TmdMap.create()
                .add("mode", mode)
                .add("pageNumber", pageNumber)
                .add("pageSize", pageSize)
                ;
    }

    @Override
    public String getUrl() {
        return "/mytio/wxcoin/itemlist.tio_x";
    }
}
