/*
 * Holds the id of an uploaded GIF and the address of its cover image.
 */
package com.oblaria.httpclient.model.response;

public class UploadGifResp {
    public int id;
    public String coverurl;
}
