/*
 * One page of muted group members with paging flags. getCount returns totalRow, the total over all
 * pages rather than the size of list. isLastPage shows when there are no further pages to fetch.
 */
package com.oblaria.httpclient.model.response;

import java.util.List;

/**
 * Muted users, one page.
 */
public class ForbiddenUserListResp {
    public boolean firstPage;
    public boolean lastPage;
    public int pageNumber;
    public int totalRow;
    public List<ListBean> list;

    public int getCount() {
        // totalRow counts rows across every page, so it can exceed list.size(). For example, 45
        // muted members shown 20 per page give totalRow 45 and a list of 20.
        return totalRow;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public static class ListBean {
        public int uid;
        public String avatar;
        public String nick;
        public String remarkname;
        public String groupnick;
        /** Seconds, for mutetype 1. */
        public long forbiddenduration;
        /** 1 for a time, 3 for good. */
        public int mutetype;

        public String getAvatar() {
            return avatar;
        }

        public String getNick() {
            return nick;
        }

        public String getRemarkname() {
            return remarkname;
        }

        public String getGroupnick() {
            return groupnick;
        }

        public long getForbiddenduration() {
            return forbiddenduration;
        }

        public int getMutetype() {
            return mutetype;
        }
    }
}
