/*
 * One page of messages sent to many chats, with firstPage and lastPage flags. Each entry keeps
 * contenttype and time as strings, as the server sent them.
 */
package com.oblaria.httpclient.model.response;

import java.util.List;

/**
 * Messages sent to many chats at once, one page.
 */
public class GroupSendListResp {
    public boolean firstPage;
    public boolean lastPage;
    public List<GroupSendMsg> list;

    public static class GroupSendMsg {
        public String id;
        public String contenttype;
        public String text;
        public String url;
        public String filename;
        public String names;
        public String time;
    }
}
