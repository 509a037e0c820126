/*
 * One page of a group's members, with lastPage marking the final page. totalRow counts members
 * over all pages, so it can exceed list.size().
 */
package com.oblaria.httpclient.model.response;

import java.util.List;

/**
 * Members of a group, one page.
 */
public class GroupUserListResp {
    public boolean firstPage;
    public boolean lastPage;
    public int totalRow;
    public List<GroupMember> list;

    public static class GroupMember {
        public int uid;
        public String nick;
        public String avatar;
        public String remarkname;
        /** 1 owner, 2 member, 3 manager. */
        public int grouprole;
    }
}
