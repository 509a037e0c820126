/*
 * Uploads a local picture and sends it as an image message in the chat chatlinkid, with rmid as
 * the message replied to and uuid as the local message id. The text values go through getParams
 * and the picture through getFileParams under uploadFile. The answer is parsed as
 * BaseResp<String>.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;

/**
 * 上传并发送图片消息（回复 rmid；uuid 为本地消息 id）			/mytio/chat/img/send.tio_x
 */
public class UploadImgReq extends BaseReq<String> {

    private final String chatlinkid;
    /**
     * Local path of the picture; it is not sent as text, only turned into the uploadFile entry.
     */
    private final String path;
    private final String rmid;
    private final String uuid;

    public UploadImgReq(String chatlinkid, String path, String rmid, String uuid) {
        this.chatlinkid = chatlinkid;
        this.path = path;
        this.rmid = rmid;
        this.uuid = uuid;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<String>>() {
        }.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        return super.getParams()
                .add("chatlinkid", chatlinkid)
                .add("rmid", rmid)
                .add("uuid", uuid);
    }

    @Override
    public TmdMap<String, File> getFileParams() {
        // The File is built on every call from path without any disk access, so existence is not
        // checked here, and a null path throws NullPointerException.
        return super.getFileParams()
                .add("uploadFile", new File(path));
    }

    @Override
    public String getPath() {
        return "/mytio/chat/img/send.tio_x";
    }
}
