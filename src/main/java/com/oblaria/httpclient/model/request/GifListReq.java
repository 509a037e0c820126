/*
 * Fetches one page of saved GIFs from /mytio/gif/list.tio_x and decodes it as GifListResp.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.oblaria.httpclient.model.response.GifListResp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 查询收藏的gif表情列表
 * /mytio/gif/list.tio_x
 */

public class GifListReq extends BaseReq<GifListResp> {

    /**
     * Page number and size are kept as strings and forwarded verbatim, so for example "2" and "20"
     * reach the server exactly as written, with no range check here.
     */
    private final String pageNumber;
    private final String pageSize;

    public GifListReq(String pageNumber, String pageSize) {
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<GifListResp>>() {
        }.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        return TmdMap.newParamMap().add("pageNumber", pageNumber).add("pageSize", pageSize);
    }

    @Override
    public String getPath() {
        return "/mytio/gif/list.tio_x";
    }
}
