/*
 * Turns one remark-list entry from the server into a RemarkFriend entity that holds the friend uid
 * and the remark name.
 */
package app.convert;

import com.oblaria.httpclient.model.response.RemarkFriendListResp;

import app.chat.db.RemarkFriend;

public class RemarkFriendConverter {

    public static RemarkFriend toRemarkFriend(RemarkFriendListResp.List item) {
        RemarkFriend remarkFriend = new RemarkFriend();
        remarkFriend.setFriendUid(item.frienduid);
        remarkFriend.setRemarkName(item.remarkname);
        return remarkFriend;
    }
}
