/*
 * One page of favourite GIFs, with lastPage marking the end of paging. Each GifInfo pairs its
 * record id with resId and a cover image address.
 */
package com.oblaria.httpclient.model.response;

import java.util.List;

/**
 * Favourite GIFs, one page.
 */
public class GifListResp {
    public boolean lastPage;
    public List<GifInfo> list;

    public static class GifInfo {
        public int id;
        public int resId;
        public String coverurl;
        public int number;
        public boolean isManage;
    }
}
