/*
 * Request that creates a group named name from the users in uidList, both sent as form params; the
 * answer's data parses as CreateGroupResp.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.oblaria.httpclient.model.response.CreateGroupResp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 创建群聊			/mytio/chat/createGroup.tio_x
 */
public class CreateGroupReq extends BaseReq<CreateGroupResp> {

    private final String name;
    private final String uidList;

    /**
     * uidList is one String and is sent as given, with no splitting or joining here.
     */
    public CreateGroupReq(String name, String uidList) {
        this.name = name;
        this.uidList = uidList;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<CreateGroupResp>>() {
        }.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        // name comes before uidList in the ordered map.
        return super.getParams()
                .add("name", name)
                .add("uidList", uidList);
    }

    @Override
    public String getPath() {
        return "/mytio/chat/createGroup.tio_x";
    }
}
