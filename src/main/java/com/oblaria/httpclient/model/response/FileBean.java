package com.oblaria.httpclient.model.response;

/**
 * An uploaded file as the server describes it: address, size and, for images and videos, the picture sizes.
 */
public class FileBean {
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
}
