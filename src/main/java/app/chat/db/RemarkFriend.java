/*
 * Pairs a friend's uid with a remark name, both strings behind plain getters and setters with no
 * checks; either stays null until set.
 */
package app.chat.db;

/**
 * 好友备注
 */
public class RemarkFriend {
    public String friendUid;
    public String remarkName;

    public String getFriendUid() {
        return friendUid;
    }

    public void setFriendUid(String friendUid) {
        this.friendUid = friendUid;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }
}
