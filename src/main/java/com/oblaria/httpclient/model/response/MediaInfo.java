/*
 * Holds a message of several pictures and videos: the shared text, uuid and rmid, and one
 * FileListBean per file. Each entry repeats the server's file description, the same fields as
 * FileBean. It also adds local state: its position index, upload flags and progress, and whether
 * url still points at a local file.
 */
package com.oblaria.httpclient.model.response;

import java.util.List;

/**
 * A message of several pictures and videos with a text: the files and, while sending, their local upload state.
 */
public class MediaInfo {
    public String text;
    public String uuid;
    public String rmid;
    public long createTime;
    public boolean isLocalUnSended;
    public List<FileListBean> fileList;

    public static class FileListBean {
        public int contenttype;
        public String url;
        public String filename;
        public long size;
        public int status;
        public String title;
        public int uid;
        public String comefrom;
        public String coverurl;
        public int coverwidth;
        public int coverheight;
        public long coversize;
        public int width;
        public int height;
        public double seconds;
        public String formatedseconds;
        public double fps;
        public int framecount;
        public int fileicontype;
        public String uuid;
        public String rmid;
        public int index;
        public long createTime;
        public boolean isUploading;
        public int uploadStatus;
        public int progress;
        /**
         * When true, url is a path on the device rather than a server address.
         */
        public boolean isLocalUrl;
        public boolean isLocalUnSended;
    }
}
