/*
 * Request model that sets the remark name shown for one friend. remarkname and frienduid are
 * appended to the base parameters, and the reply is a BaseResp with a String.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 修改好友备注名			/mytio/chat/modifyRemarkname.tio_x
 */
public class ModifyRemarkNameReq extends BaseReq<String> {

    private final String remarkname;
    private final String frienduid;

    /**
     * The remark name comes first and the friend's uid second. Both are Strings, so the compiler
     * will not catch the two being swapped.
     */
    public ModifyRemarkNameReq(String remarkname, String frienduid) {
        this.remarkname = remarkname;
        this.frienduid = frienduid;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<String>>() {
        }.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        return super.getParams()
                .add("remarkname", remarkname)
                .add("frienduid", frienduid);
    }

    @Override
    public String getPath() {
        return "/mytio/chat/modifyRemarkname.tio_x";
    }
}
