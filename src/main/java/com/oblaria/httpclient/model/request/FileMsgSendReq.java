/*
 * Sends text plus a list of file descriptors to /mytio/chat/filemsg/send.tio_x. Unlike the
 * parameter-based requests, it overrides getBody to serialize its fields into one JSON object
 * through JsonUtil. Nested FileInfoListBean entries and the boolean merge stay structured JSON
 * values rather than strings. The fields are public and mutable, so callers can change them
 * between construction and the moment the body is built.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.oblaria.httpclient.model.response.FileInfoListBean;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

import app.json.JsonUtil;

/**
 * 发送文件及文件数组消息			/mytio/chat/filemsg/send.tio_x
 */


public class FileMsgSendReq extends BaseReq<String> implements Serializable {

    //type=1：文本消息
    //type=3：文件消息
    //type=4: 语音
    //type=5:视频
    //type=6:图片
    public static String CONTENT_TYPE_TEXT = "1";
    public static String CONTENT_TYPE_FILE = "3";
    public static String CONTENT_TYPE_AUDIO = "4";
    public static String CONTENT_TYPE_VIDEO = "5";
    public static String CONTENT_TYPE_IMG = "6";

    public List<FileInfoListBean> fileInfoList;

    public String chatlinkid;
    public String uuid;             // 聊天消息唯一id
    public String rmid;            // 回复到哪条消息的id
    public String text;


    public boolean merge;

    /**
     * Stores the list reference as given, so later changes to that list show up in the next
     * getBody call.
     */
    public FileMsgSendReq(String chatlinkid, boolean merge, String text, String uuid, String rmid, List<FileInfoListBean> fileInfoList) {
        this.chatlinkid = chatlinkid;
        this.merge = merge;
        this.text = text;
        this.uuid = uuid;
        this.rmid = rmid;
        this.fileInfoList = fileInfoList;
    }



    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<String>>() {}.getType();
    }

    @Override
    public String getBody() {
        // Each call serializes the current field values again, so the body reflects the latest
        // state rather than a snapshot taken at construction.
        return JsonUtil.toJson(
                TmdMap.newBodyMap().
                        add("chatlinkid", chatlinkid).
                        add("uuid", uuid).
                        add("rmid", rmid).
                        add("merge", merge).
                        add("text", text).
                        add("fileInfoList", fileInfoList)
        );
    }



    @Override
    public String getPath() {
        return "/mytio/chat/filemsg/send.tio_x";
    }
}
