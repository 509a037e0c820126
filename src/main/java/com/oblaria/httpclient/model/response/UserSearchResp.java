package com.oblaria.httpclient.model.response;

import java.util.List;

/**
 * Users (and groups) found by a search, one page.
 */
public class UserSearchResp {
    public boolean firstPage;
    public boolean lastPage;
    public List<ListBean> list;

    public static class ListBean {
        public int id;
        public String nick;
        public String avatar;
        /** 1 user, 2 group. */
        public int chatmode;
        /** 1 already a friend / member. */
        public int status;
        public String groupno;
        public int joinmode;
    }
}
