/*
 * Request model that sets a group's number and whether it is shown. groupid, groupno and
 * groupnoflag go onto the base parameters in that order, and the reply is a BaseResp with a
 * String.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 修改群号：groupnoflag 1 显示，2 不显示			/mytio/group/modifyGroupNo.tio_x
 */
public class ModifyGroupNoReq extends BaseReq<String> {

    private final String groupid;
    private final String groupno;
    private final String groupnoflag;

    /**
     * All three values are strings. groupnoflag is sent as given, for example "1" or "2", with no
     * mapping from a boolean the way OperReq does it.
     */
    public ModifyGroupNoReq(String groupid, String groupno, String groupnoflag) {
        this.groupid = groupid;
        this.groupno = groupno;
        this.groupnoflag = groupnoflag;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<String>>() {
        }.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        return super.getParams()
                .add("groupid", groupid)
                .add("groupno", groupno)
                .add("groupnoflag", groupnoflag);
    }

    @Override
    public String getPath() {
        return "/mytio/group/modifyGroupNo.tio_x";
    }
}
