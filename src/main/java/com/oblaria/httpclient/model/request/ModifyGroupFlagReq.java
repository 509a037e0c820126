/*
 * Request model that switches one named setting of a group on or off. The group id, flag name and
 * value are appended to the base parameters, and the reply is read loosely as a BaseResp of
 * Object.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 修改群设置开关：flag 为开关名，value 1 开，2 关			/mytio/group/modifyFlag.tio_x
 */
public class ModifyGroupFlagReq extends BaseReq<Object> {

    private final String groupid;
    private final String flag;
    private final String value;

    public ModifyGroupFlagReq(String groupid, String flag, String value) {
        this.groupid = groupid;
        this.flag = flag;
        this.value = value;
    }

    @Override
    public Type getResponseType() {
        // With Object as the target, Gson accepts whatever the data field holds and yields maps,
        // lists, strings or doubles as found in the JSON.
        return new TypeToken<BaseResp<Object>>() {
        }.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        return super.getParams()
                .add("groupid", groupid)
                .add("flag", flag)
                .add("value", value);
    }

    @Override
    public String getPath() {
        return "/mytio/group/modifyFlag.tio_x";
    }
}
