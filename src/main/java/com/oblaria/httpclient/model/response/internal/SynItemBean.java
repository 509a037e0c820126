package com.oblaria.httpclient.model.response.internal;

/**
 * The sync record that the client acknowledges with its id.
 */
public class SynItemBean {
    public long id;

    public long getId() {
        return id;
    }
}
