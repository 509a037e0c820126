package com.oblaria.httpclient.model.response;

/**
 * One entry of the discover page.
 */
public class TabDisCoverListResp {
    public int id;
    public String title;
    public String description;
    public String logo;
    public String url;
    public String tag;
}
