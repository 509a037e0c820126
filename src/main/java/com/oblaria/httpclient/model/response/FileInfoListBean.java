package com.oblaria.httpclient.model.response;

import java.util.List;

/**
 * One uploaded file of a media message: its content type and what the server stored.
 */
public class FileInfoListBean {
    public int contenttype;
    public FileBean file;
    public List<FileBean> fileList;
    public boolean isUploading;
    public int uploadStatus;
}
