package com.oblaria.httpclient.model.response;

/**
 * A group and the signed-in user's place in it.
 */
public class GroupInfoResp {
    public String chatlinkid;
    public Group group;
    public GroupUser groupuser;

    public static class Group {
        public String id;
        public String name;
        public String avatar;
        public String intro;
        public String notice;
        public String groupno;
        /** 1 when the group number is shown. */
        public int groupnoflag;
        public int joinnum;
        /** Flags 1 yes / 2 no: members see the member list, group nicks shown, members add friends, @all allowed, managers set by owner, leave notices, screenshot notices. */
        public int memberflag;
        public int nickflag;
        public int friendflag;
        public int atflag;
        public int roleflag;
        public int leavenoticeflag;
        public int screenshotflag;
        /** 1 anyone may invite. */
        public int joinmode;
        /** 1 joining needs approval. */
        public int apply;
        /** 1 all members muted. */
        public int silent;

        public boolean isJoinApproval() {
            return apply == 1;
        }

        public boolean isMuteAll() {
            return silent == 1;
        }
    }

    public static class GroupUser {
        /** 1 owner, 2 member, 3 manager. */
        public int grouprole;
        public String groupnick;
        public int msgfreeflag;
    }
}
