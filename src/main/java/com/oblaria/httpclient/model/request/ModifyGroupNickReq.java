/*
 * Request model that changes the caller's own nickname inside one group. It sends groupid and nick
 * on top of the base parameters and expects a BaseResp with a String.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 修改我在群里的昵称			/mytio/group/modifyGroupNick.tio_x
 */
public class ModifyGroupNickReq extends BaseReq<String> {

    private final String groupid;
    private final String nick;

    public ModifyGroupNickReq(String groupid, String nick) {
        this.groupid = groupid;
        this.nick = nick;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<String>>() {
        }.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        // Only the group and the new nick are added; which member's nick changes is not part of
        // these parameters.
        return super.getParams()
                .add("groupid", groupid)
                .add("nick", nick);
    }

    @Override
    public String getPath() {
        return "/mytio/group/modifyGroupNick.tio_x";
    }
}
