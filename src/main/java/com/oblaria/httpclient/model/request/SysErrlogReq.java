/*
 * Uploads a log file to the sys errlog endpoint under the file field uploadFile and reads the
 * reply as BaseResp<String>; it adds no form parameters of its own.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;

/**
 * 程序错误日志
 */
public class SysErrlogReq extends BaseReq<String> {

    private String filePath;

    public SysErrlogReq(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<String>>(){}.getType();
    }

    @Override
    public TmdMap<String, File> getFileParams() {
        // The File is built from filePath on each call; a null path makes the File constructor
        // throw NullPointerException.
        return super.getFileParams().add("uploadFile", new File(filePath));
    }

    @Override
    public String getUrl() {
        return "/mytio/sys/errlog.tio_x";
    }
}
