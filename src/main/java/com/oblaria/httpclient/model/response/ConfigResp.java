package com.oblaria.httpclient.model.response;

/**
 * Server settings: the resource server prefix, the session cookie's name and the IM heartbeat
 * timeout.
 */
public class ConfigResp {
    public String res_server;
    public String session_cookie_name;
    public long im_heartbeat_timeout;
}
