/*
 * Request model for the contact list. mode chooses what is listed and searchkey filters it; both
 * are appended to the base parameters, and the reply deserializes into a BaseResp wrapping
 * MailListResp.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.oblaria.httpclient.model.response.MailListResp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 通讯录：mode 1 好友，2 群，空为两者；searchkey 过滤			/mytio/chat/mailList.tio_x
 */
public class MailListReq extends BaseReq<MailListResp> {

    private final String mode;
    private final String searchkey;

    /**
     * Both arguments are kept as given. For example, new MailListReq("1", "") asks for friends
     * only, with no filter text.
     */
    public MailListReq(String mode, String searchkey) {
        this.mode = mode;
        this.searchkey = searchkey;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<MailListResp>>() {
        }.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        return super.getParams()
                .add("mode", mode)
                .add("searchkey", searchkey);
    }

    @Override
    public String getPath() {
        return "/mytio/chat/mailList.tio_x";
    }
}
