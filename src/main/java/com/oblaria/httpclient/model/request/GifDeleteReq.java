/*
 * Deletes saved GIFs via /mytio/gif/del.tio_x, with a Boolean payload in the reply.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 删除收藏的gif表情
 * /mytio/gif/del.tio_x
 */

public class GifDeleteReq extends BaseReq<Boolean> {

    /**
     * A single string carries the ids, and the class forwards it unchanged, so any joining of
     * several ids into it is up to the caller.
     */
    private final String ids;

    public GifDeleteReq(String ids) {
        this.ids = ids;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<Boolean>>() {
        }.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        return TmdMap.newParamMap().add("ids", ids);
    }

    @Override
    public String getPath() {
        return "/mytio/gif/del.tio_x";
    }
}
