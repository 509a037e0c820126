/*
 * One device record with plain getters. id and deviceid are separate fields, and lastlogintime
 * stays the server's string rather than a parsed time.
 */
package com.oblaria.httpclient.model.response;

/**
 * A device the account signed in from.
 */
public class DeviceListResp {
    public String id;
    public String deviceid;
    public String devicename;
    public String lastlogintime;

    public String getDeviceId() {
        return deviceid;
    }

    public String getDeviceName() {
        return devicename;
    }

    public String getLastLoginTime() {
        return lastlogintime;
    }
}
