/*
 * Uploads a single file to the gif add endpoint under the file field uploadFile and parses the
 * reply into BaseResp<UploadGifResp>.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.oblaria.httpclient.model.response.UploadGifResp;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;

/**
 * 保存Gif
 */
public class UploadGifReq extends BaseReq<UploadGifResp> {

    private String filePath;

    /**
     * There is no constructor argument, so setFilePath must be called before getFileParams; if the
     * path is still null there, new File throws NullPointerException.
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<UploadGifResp>>(){}.getType();
    }

    @Override
    public TmdMap<String, File> getFileParams() {
        return super.getFileParams().add("uploadFile",new File(filePath));
    }

    @Override
    public String getUrl() {
        return "/mytio/gif/add.tio_x";
    }
}
