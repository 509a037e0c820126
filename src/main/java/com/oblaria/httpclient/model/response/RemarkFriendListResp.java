package com.oblaria.httpclient.model.response;

import java.util.ArrayList;

/**
 * Friends the user gave a remark name.
 */
public class RemarkFriendListResp extends ArrayList<RemarkFriendListResp.List> {

    public static class List {
        public String frienduid;
        public String remarkname;
    }
}
