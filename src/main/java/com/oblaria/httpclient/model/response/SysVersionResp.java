package com.oblaria.httpclient.model.response;

/**
 * The newest app version and how to update to it.
 */
public class SysVersionResp {
    /** 1 when a newer version exists, 2 when this one is the latest. */
    public int updateStatus;
    /** 2 forced, 3 silent. */
    public int updateType;
    public String versionName;
    public String updateInfo;
    public String downloadUrl;
    public String manualUpdateUrl;

    public int getUpdateStatus() {
        return updateStatus;
    }

    public int getUpdateType() {
        return updateType;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getManualUpdateUrl() {
        return manualUpdateUrl;
    }
}
