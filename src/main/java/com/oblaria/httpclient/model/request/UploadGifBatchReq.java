/*
 * Uploads several files in one request to the gif addBatch endpoint, sending them together as a
 * list under the field uploadFiles, and reads the reply as BaseResp<String>.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

public class UploadGifBatchReq extends BaseReq<String> {

    private List<File> files;

    public UploadGifBatchReq(List<File> files) {
        this.files = files;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<String>>(){}.getType();
    }

    @Override
    public TmdMap<String, List<File>> getFileListParams() {
        // The constructor keeps the caller's list object, not a copy, so any changes made to that
        // list before this method runs are what gets added.
        return super.getFileListParams().add("uploadFiles",files);
    }

    @Override
    public String getUrl() {
        return "/mytio/gif/addBatch.tio_x";
    }
}
