/*
 * Uploads one image file for a chat link to the chat img upload endpoint, sending the file as
 * uploadFile plus the form parameters chatlinkid and contenttype, and parses the reply into
 * BaseResp<FileInfoListBean>. The constructor fixes the chat link and the path; contenttype keeps
 * its initial value because nothing reassigns it.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.oblaria.httpclient.model.response.FileInfoListBean;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;

/*****************************
 *
 * 图片上传：
 */

public class UploadImg2Req extends BaseReq<FileInfoListBean> {

    private final String chatlinkid;
    private String contenttype = "6";//6：参数值为所有图片消息的contenttype
    private final String imgPath;

    public UploadImg2Req(String cway, String path){
        // The first argument becomes chatlinkid and the second becomes the local image path.
        chatlinkid = cway;
        imgPath = path;
    }


    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<FileInfoListBean>>(){}.getType();
    }

    @Override
    public TmdMap<String, File> getFileParams() {
        // A new File is made from imgPath on each call; its existence is not checked here.
        return super.getFileParams()
                .add("uploadFile",new File(imgPath));
    }

    @Override
    public TmdMap<String, String> getParams() {
        // Both values are chained onto the base map, which works because add returns a TmdMap.
        return super.getParams()
                .add("chatlinkid",chatlinkid)
                .add("contenttype",contenttype);
    }

    @Override
    public String getUrl() {
        return "/mytio/chat/img/upload.tio_x";
    }
}
