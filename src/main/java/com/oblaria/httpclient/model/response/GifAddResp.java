/*
 * Holds the id the server returns for an added GIF.
 */
package com.oblaria.httpclient.model.response;

public class GifAddResp {
    public int id;
}
