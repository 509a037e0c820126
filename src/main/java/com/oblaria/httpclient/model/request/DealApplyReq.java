/*
 * Answers a friend application at /mytio/chat/dealApply.tio_x by its applyid, sending a remarkname
 * along with it, and decodes the result as DealApplyResp.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.oblaria.httpclient.model.response.DealApplyResp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

// 同意别人加自己为好友			/mytio/chat/dealApply.tio_x

public class DealApplyReq extends BaseReq<DealApplyResp> {
    private String applyid;
    private String remarkname;

    public DealApplyReq(String applyid, String remarkname) {
        this.applyid = applyid;
        this.remarkname = remarkname;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<DealApplyResp>>() {
        }.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        // Extends the base class's parameter map via super.getParams(), so whatever the base class
        // puts there is sent along with applyid and remarkname.
        return super.getParams().add("applyid", applyid).add("remarkname", remarkname);
    }

    @Override
    public String getPath() {
        return "/mytio/chat/dealApply.tio_x";
    }
}
