package com.oblaria.httpclient.model.response;

import com.oblaria.httpclient.model.vo.GroupRoleEnum;
import app.contacts2.IndexedItem;
import java.util.List;

/**
 * The address book: friends (fd) and groups.
 */
public class MailListResp {
    public List<Friend> fd;
    public List<Group> group;

    public static class Friend implements IndexedItem {
        public int uid;
        public String nick;
        public String avatar;
        public String remarkname;
        public String chatlinkid;
        /** Index letter the friend list is grouped by. */
        public String chatindex;

        @Override
        public String getSortKey() {
            return chatindex;
        }

        @Override
        public String getId() {
            return String.valueOf(uid);
        }

        /** The remark name when there is one, else the nick. */
        @Override
        public String getName() {
            return remarkname != null && !remarkname.isEmpty() ? remarkname : nick;
        }

        @Override
        public String getAvatar() {
            return avatar;
        }
    }

    public static class Group {
        public String groupid;
        public String name;
        public String avatar;
        public int joinnum;
        public String chatlinkid;
        /** Icon address of the user's role mark. */
        public String identitymark;
        public int grouprole;
        public String card;

        public GroupRoleEnum getRole() {
            return GroupRoleEnum.valueOf(grouprole);
        }
    }
}
