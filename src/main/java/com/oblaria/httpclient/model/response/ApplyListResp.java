package com.oblaria.httpclient.model.response;

import java.util.ArrayList;

/**
 * Friend requests sent to the user.
 */
public class ApplyListResp extends ArrayList<ApplyListResp.Data> {

    public static class Data {
        public int id;
        public int uid;
        public String nick;
        public String avatar;
        public String greet;
        /** 1 agreed, 2 waiting, 3 ignored. */
        public int status;
    }
}
