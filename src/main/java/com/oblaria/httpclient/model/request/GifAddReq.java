/*
 * Asks /mytio/gif/collect.tio_x to add a GIF to the user's collection, identified by chatmode and
 * mid, and returns GifAddResp.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.oblaria.httpclient.model.response.GifAddResp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 收藏gif图片			/mytio/gif/collect.tio_x
 */

public class GifAddReq extends BaseReq<GifAddResp> {

    private String chatmode;
    private String mid;



    public GifAddReq(String chatmode, String mid) {
        this.chatmode = chatmode;
        this.mid = mid;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<GifAddResp>>() {
        }.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        // Both values extend the map from super.getParams(), and chatmode is passed as a string
        // with no validation here.
        return super.getParams().add("chatmode", chatmode).add("mid",mid);
    }

    @Override
    public String getPath() {
        return "/mytio/gif/collect.tio_x";
    }
}
