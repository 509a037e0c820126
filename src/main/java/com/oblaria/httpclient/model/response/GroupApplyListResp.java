/*
 * One page of join requests, with lastPage marking the end. Each entry's id is a String here,
 * whereas GroupApplyInfoResp holds it as an int.
 */
package com.oblaria.httpclient.model.response;

import java.util.List;

/**
 * Requests to join a group, one page.
 */
public class GroupApplyListResp {
    public boolean lastPage;
    public List<GroupApply> list;

    public static class GroupApply {
        public String id;
        public int uid;
        public String nick;
        public String avatar;
        public String applymsg;
        public int status;
    }
}
