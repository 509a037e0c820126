/*
 * Keeps friend remark names in a static in-memory map backed by RemarkFriendRepository. Reads
 * check the map first and fall back to the repository. Writes and removals update the map at once
 * and hand the repository work to CoreManager.post. After a save or delete, a LabeledFlag event is
 * posted on the event bus; for a save this happens 200 ms later on the main thread. loadRemarks
 * fills the map from the repository in one pass.
 */
package app.remark;

import android.util.ArrayMap;

import com.blankj.utilcode.util.ThreadUtils;
import app.core.CoreManager;
import app.data.repo.RemarkFriendRepository;
import app.event.EventBus;

import com.oblaria.httpclient.model.response.RemarkFriendListResp;

import holder.LabeledFlag;

import java.util.List;

public class FriendRemarkCache {
    public static ArrayMap<String, String> remarks = new ArrayMap<>();
    //获取备注
    public static String getRemark(String userId) {
        ArrayMap<String, String> remarks = getRemarks();
        // An empty map, as before loadRemarks has filled it, sends every lookup straight to the
        // repository.
        if (remarks == null || remarks.size() == 0) {
            return RemarkFriendRepository.getRemarkNameByUid(userId);
        } else {
            // With a non-empty cache, an unknown uid is looked up in the repository.
            String remark = remarks.get(userId);
            return remark != null ? remark : RemarkFriendRepository.getRemarkNameByUid(userId);
        }
    }
    //设置备注
    public static void putRemark(String userId, String remark) {
        remarks.put(userId, remark);
        CoreManager.post(() -> saveRemarkDelayed(userId, remark));
    }
    //移除备注
    public static void removeRemark(String userId) {
        remarks.remove(userId);
        CoreManager.post(() -> deleteRemark(userId));
    }
    public static ArrayMap<String, String> getRemarks() {
        if (remarks == null) {
            CoreManager.post(FriendRemarkCache :: loadRemarks);
        }

        return remarks;
    }

    public static void deleteRemark(String userId) {
        RemarkFriendRepository.deleteRemarkFriend(userId);
        EventBus.getInstance().getBus().post(new LabeledFlag(userId, null, true));
    }

    public static void loadRemarks() {
        List<RemarkFriendListResp.List> all = RemarkFriendRepository.loadRemarkFriends();
        applyRemarkList(all);
    }

    public static void uploadRemark(String userId, String remark) {
        EventBus.getInstance().getBus().post(new LabeledFlag(userId, remark, false));
    }

    public static void saveRemarkDelayed(String userId, String remark) {
        RemarkFriendRepository.saveRemarkName(userId, remark);
        ThreadUtils.getMainHandler().postDelayed(() -> uploadRemark(userId, remark), 200L);
    }

    public static void applyRemarkList(List<RemarkFriendListResp.List> all) {
        // A null or empty list leaves the current map unchanged instead of clearing it.
        if (all == null || all.size() <= 0) {
            return;
        }
        // The map is cleared before refilling, so uids missing from the list lose their remark; a
        // repeated uid keeps its last remark name.
        remarks.clear();
        for (RemarkFriendListResp.List item : all) {
            remarks.put(item.frienduid, item.remarkname);
        }
    }
}
