package com.oblaria.appupdate.entity;

/**
 * Why an update could not be downloaded.
 */
public enum UpdateError {
    NULL_DOWNLOAD_URL("下载地址为空"),
    DOWNLOAD_FAILED("下载失败");

    public final String message;

    UpdateError(String message) {
        this.message = message;
    }
}
