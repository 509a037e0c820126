/*
 * Requests the syn chat endpoint with the syntime string as a form parameter and parses the reply
 * into BaseResp<SynChatResp>, so callers get a SynChatResp payload.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.oblaria.httpclient.model.response.SynChatResp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class SynChatReq extends BaseReq<SynChatResp>{

    private final String syntime;

    public SynChatReq(String syntime) {
        this.syntime = syntime;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<SynChatResp>>(){}.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        // syntime is appended to the map returned by super.getParams(), so it is sent together
        // with whatever BaseReq already supplies.
        return super.getParams().add("syntime",syntime);
    }

    @Override
    public String getUrl() {
        return "/mytio/syn/chat.tio_x";
    }
}
