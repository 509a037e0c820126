/*
 * Home model that issues two posted requests. fetchTabFlag reports a Boolean flag through the
 * caller's callback, forwarding start, failure and success. fetchRemarkFriends takes no callback.
 * A non-empty remark list is applied to FriendRemarkCache at once and handed to
 * RemarkFriendRepository through CoreManager.post. Failures and empty results are ignored.
 */
package app.home;

import app.core.CoreManager;
import app.data.repo.RemarkFriendRepository;
import app.http2.BaseResponseCallback;
import app.http2.SimpleResponseCallback;
import app.remark.FriendRemarkCache;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.request.RemarkFriendReq;
import com.oblaria.httpclient.model.request.TabDisCoverReq;
import com.oblaria.httpclient.model.response.RemarkFriendListResp;

public class HomeModelImpl extends HomeModel {
    @Override // app.home.HomeModel
    public void fetchTabFlag(Callback<Boolean> callback) {
        BaseReq<Boolean> tabDisCoverReq = new TabDisCoverReq();
        tabDisCoverReq.setTag(this);
        tabDisCoverReq.post(new BaseResponseCallback<Boolean>() {

            @Override // app.http2.BaseResponseCallback
            public void onStart() {
                super.onStart();
                callback.onStart();
            }

            @Override // app.http2.BaseResponseCallback
            public void onFailure(String str) {
                callback.onError(str);
            }

            public void onSuccess(Boolean bool) {
                callback.onSuccess(bool);
            }
        });
    }

    @Override // app.home.HomeModel
    public void fetchRemarkFriends() {
        new RemarkFriendReq().post(new SimpleResponseCallback<RemarkFriendListResp>() {

            public void onSuccess(RemarkFriendListResp remarkFriendListResp) {
                try {
                    // A null or empty response leaves both the cache and the repository untouched.
                    if (remarkFriendListResp != null && remarkFriendListResp.size() > 0) {
                        // Saving is handed to CoreManager.post, while the in-memory cache is
                        // updated directly on the next line.
                        CoreManager.post(() -> saveResp(remarkFriendListResp));
                        FriendRemarkCache.applyRemarkList(remarkFriendListResp);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public static void saveResp(RemarkFriendListResp remarkFriendListResp) {
                RemarkFriendRepository.saveRemarkFriendResp(remarkFriendListResp);
            }

            // Failures are dropped with no retry or report.
            @Override // app.http2.SimpleResponseCallback
            public void onFailure(String str) {
            }
        });
    }
}
