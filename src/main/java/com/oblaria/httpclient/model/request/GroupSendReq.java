/*
 * Request model for a group send to friends or to groups, with an optional uploaded file.
 * getParams carries the text fields, getFileParams attaches the file only when a path was given,
 * and the reply is a BaseResp with a String.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;

/**
 * 群发文件：type 1 发给好友 uids，2 发给群 groupids			/mytio/groupsend/send.tio_x
 */
public class GroupSendReq extends BaseReq<String> {

    public static String CONTENT_TYPE_FILE = "3";
    public static String CONTENT_TYPE_VIDEO = "5";
    public static String CONTENT_TYPE_IMG = "6";

    private final String chatlinkid;
    private final String uids;
    private final String filename;
    /**
     * filePath is never sent as a parameter; it only decides whether getFileParams attaches a
     * file.
     */
    private final String filePath;
    private final String contenttype;
    private final String type;
    private final String groupids;
    private final String text;

    /**
     * All eight arguments are stored unchanged. uids and groupids are both added to the parameters
     * on every call, whichever type is chosen, so the unused one goes out as whatever the caller
     * supplied.
     */
    public GroupSendReq(String chatlinkid, String uids, String filename, String filePath, String contenttype, String type, String groupids, String text) {
        this.chatlinkid = chatlinkid;
        this.uids = uids;
        this.filename = filename;
        this.filePath = filePath;
        this.contenttype = contenttype;
        this.type = type;
        this.groupids = groupids;
        this.text = text;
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
                .add("uids", uids)
                .add("filename", filename)
                .add("contenttype", contenttype)
                .add("type", type)
                .add("groupids", groupids)
                .add("text", text);
    }

    @Override
    public TmdMap<String, File> getFileParams() {
        // A text message has no file.
        return filePath == null ? super.getFileParams() : super.getFileParams()
                .add("uploadFile", new File(filePath));
    }

    @Override
    public String getPath() {
        return "/mytio/groupsend/send.tio_x";
    }
}
