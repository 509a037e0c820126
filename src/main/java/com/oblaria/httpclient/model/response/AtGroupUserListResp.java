package com.oblaria.httpclient.model.response;

import java.util.ArrayList;

/**
 * Group members that can be @-mentioned.
 */
public class AtGroupUserListResp extends ArrayList<AtGroupUserListResp.List> {

    public static class List {
        public int uid;
        public String nick;
        public String avatar;
    }
}
