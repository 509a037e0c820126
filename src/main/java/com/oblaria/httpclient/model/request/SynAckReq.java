/*
 * Requests the syn ack endpoint with one synid form parameter and reads the reply as
 * BaseResp<String>.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class SynAckReq extends BaseReq<String>{

    private String synid;

    public SynAckReq(String synid) {
        this.synid = synid;
    }

    @Override
    public Type getResponseType() {
        // The anonymous TypeToken subclass keeps the generic argument at runtime, which Gson needs
        // to parse BaseResp<String> rather than a raw BaseResp.
        return new TypeToken<BaseResp<String>>(){}.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        return super.getParams().add("synid", synid);
    }

    @Override
    public String getUrl() {
        return "/mytio/syn/ack.tio_x";
    }
}
