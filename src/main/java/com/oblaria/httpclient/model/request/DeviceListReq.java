/*
 * Request with no params whose answer's data is a list of DeviceListResp.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.oblaria.httpclient.model.response.DeviceListResp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 登录过的设备列表			/mytio/user/deviceList.tio_x
 */
public class DeviceListReq extends BaseReq<List<DeviceListResp>> {


    @Override
    public Type getResponseType() {
        // The TypeToken nests List inside BaseResp, so each element parses as DeviceListResp; data
        // stays null if the reply omits it.
        return new TypeToken<BaseResp<List<DeviceListResp>>>() {
        }.getType();
    }

    @Override
    public String getPath() {
        return "/mytio/user/deviceList.tio_x";
    }
}
