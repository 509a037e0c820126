/*
 * Uploads one video file for a chat link to the chat video upload endpoint, sending the file as
 * uploadFile plus the form parameters chatlinkid and contenttype, and parses the reply into
 * BaseResp<FileInfoListBean>. The chat link and path come from the constructor; contenttype keeps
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

/*************************
 *
 * 视频文件上传
 */

public class UploadVideo2Req extends BaseReq<FileInfoListBean> {

    private String videoPath;
    private String chatlinkid;
    private String contenttype = "5";//5：参数值为所有视频消息的contenttype

    public UploadVideo2Req(String chatlinkid,String path){
        // The chat link id comes first and the local video path second, the same order as the
        // image upload request.
        this.chatlinkid = chatlinkid;
        videoPath = path;
    }


    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<FileInfoListBean>>(){}.getType();
    }

    @Override
    public TmdMap<String, File> getFileParams() {
        // A new File is made from videoPath on each call; its existence is not checked here.
        return super.getFileParams()
                .add("uploadFile",new File(videoPath));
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
        return "/mytio/chat/video/upload.tio_x";
    }
}
