package com.oblaria.httpclient.model.response;

import java.util.ArrayList;

/**
 * Friends that can be invited into a group.
 */
public class ApplyGroupFdListResp extends ArrayList<ApplyGroupFdListResp.Friend> {

    public static class Friend {
        public int uid;
        public String nick;
        public String avatar;
        public String remarkname;
    }
}
