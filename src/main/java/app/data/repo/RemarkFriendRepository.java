/*
 * Static helpers for remark-name rows keyed by friend uid. They save server responses in a batch,
 * load rows back into response beans, and read or set a single friend's remark name.
 */
package app.data.repo;

import com.oblaria.db.table.RemarkFriendTableDao;
import com.oblaria.httpclient.model.response.RemarkFriendListResp;

import java.util.ArrayList;
import java.util.List;

import app.chat.db.RemarkFriend;
import app.convert.RemarkFriendConverter;
import app.core.CoreManager;

public class RemarkFriendRepository {


    public static void clearRemarkFriends() {
        CoreManager.getDatabase().getRemarkFriendDao().deleteAll();
    }

    public static void deleteRemarkFriend(String friendUid){
        // Deletes by primary key, which is the friend uid.
        CoreManager.getDatabase().getRemarkFriendDao().deleteByKey(friendUid);
    }

    public static void saveRemarkFriendResp(RemarkFriendListResp resp) {
        if (resp == null) return;
        List<RemarkFriend> friendList = new ArrayList<>();
        // The response itself is iterated, one bean per friend. An empty response saves an empty
        // batch.
        for (RemarkFriendListResp.List bean : resp) {
            friendList.add(RemarkFriendConverter.toRemarkFriend(bean));
        }
        saveRemarkFriends(friendList);
    }

    public static void saveRemarkFriends(List<RemarkFriend> data) {
        // A null list is ignored. An empty one goes through as an empty transaction.
        if (data == null) return;
        CoreManager.getDatabase().getRemarkFriendDao().insertOrReplaceInTx(data);
    }

    public static List<RemarkFriend> loadRemarkFriendEntities() {
        return CoreManager.getDatabase().getRemarkFriendDao().loadAll();
    }

    /**
     * Copies each row's uid and remark name into a new bean. It returns an empty list, never null,
     * when nothing is stored.
     */
    public static List<RemarkFriendListResp.List> loadRemarkFriends() {
        List<RemarkFriend> friendList = loadRemarkFriendEntities();
        List<RemarkFriendListResp.List> beans = new ArrayList<>();
        if (friendList!=null){
            for (RemarkFriend friend:friendList){
                RemarkFriendListResp.List bean = new RemarkFriendListResp.List();
                bean.frienduid = friend.getFriendUid();
                bean.remarkname = friend.getRemarkName();
                beans.add(bean);
            }
        }
        return beans;
    }


    public static String getRemarkNameByUid(String uid) {
        // uid goes into the query unchecked. The result is null when no row matches.
        RemarkFriend friend = CoreManager.getDatabase().getRemarkFriendDao().queryBuilder().where(RemarkFriendTableDao.Properties.Frienduid.eq(uid)).unique();
        return friend!=null ? friend.getRemarkName() : null;
    }


    public static void saveRemarkName(String friendUid, String remarkName) {
        RemarkFriend friend = new RemarkFriend();
        friend.setFriendUid(friendUid);
        friend.setRemarkName(remarkName);
        // Replaces any stored row with the same key, so this both adds and renames a remark.
        CoreManager.getDatabase().getRemarkFriendDao().insertOrReplace(friend);
    }
}
