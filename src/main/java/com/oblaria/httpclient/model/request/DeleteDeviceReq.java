/*
 * Deletes a device record by its id through /mytio/user/deviceDel.tio_x, with a reply that carries
 * no typed payload (BaseResp<Void>).
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class DeleteDeviceReq extends BaseReq<Void> {

    private String id;

    public DeleteDeviceReq(String id) {
        this.id = id;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<Void>>() {}.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        // The single key is named "id" and is added to the base class's parameter map.
        return super.getParams().add("id", id);
    }

    @Override
    public String getPath() {
        return "/mytio/user/deviceDel.tio_x";
    }
}
