package com.oblaria.httpclient.model;

/**
 * A server address the gateway SDK gave, or isSuccess false when it gave none.
 */
public class HttpSdkInfo {
    public boolean isSuccess;
    public String ip;
    public int port;
}
