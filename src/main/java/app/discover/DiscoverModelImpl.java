/*
 * Fetches the discovery tab list with a posted request and forwards start, failure and success to
 * the caller's callback. After a successful fetch it keeps side state in step. It broadcasts the
 * first tab's tag on the event bus. It clears DiscoverCache and hides DragLayout when the list is
 * empty or no longer holds the saved selected id.
 */
package app.discover;

import com.blankj.utilcode.util.CollectionUtils;
import app.http2.BaseResponseCallback;
import app.event.EventBus;
import holder.TextHolder;
import session.DiscoverCache;

import com.base.chat.widget.drag.DragLayout;
import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.request.TabDisCoverListReq;
import com.oblaria.httpclient.model.response.TabDisCoverListResp;

import java.util.List;

public class DiscoverModelImpl extends DiscoverModel {
    @Override // app.discover.DiscoverModel
    public void fetchTabs(Callback<List<TabDisCoverListResp>> callback) {
        BaseReq<List<TabDisCoverListResp>> tabDisCoverListReq = new TabDisCoverListReq();
        tabDisCoverListReq.setTag(this);
        tabDisCoverListReq.post(new BaseResponseCallback<List<TabDisCoverListResp>>() {

            @Override // app.http2.BaseResponseCallback
            public void onStart() {
                super.onStart();
                callback.onStart();
            }

            @Override // app.http2.BaseResponseCallback
            public void onFailure(String str) {
                callback.onError(str);
            }

            public void onSuccess(List<TabDisCoverListResp> list) {
                // The caller sees the list before the cache and event-bus updates below run.
                callback.onSuccess(list);
                // A null or empty list counts as no tabs: the cache is wiped, the drag layout
                // hidden, and a null tag posted so listeners clear it.
                if (list == null || list.size() <= 0) {
                    DiscoverCache.clear();
                    DragLayout.setVisibility(false);
                    EventBus.getInstance().getBus().post(new TextHolder(null));
                    return;
                }
                // Only the first tab's tag is broadcast.
                EventBus.getInstance().getBus().post(new TextHolder(list.get(0).tag));
                // Drop the remembered tab when it is no longer in the list
                if (CollectionUtils.find(list, new CollectionUtils.Predicate<TabDisCoverListResp>() {

                    @Override // com.blankj.utilcode.util.CollectionUtils.Predicate
                    public boolean evaluate(TabDisCoverListResp tabDisCoverListResp) {
                        // Example: a saved id of 7 with tab ids 3 and 7 matches and the cache
                        // stays. Tab ids 3 and 5, or a saved id of -1, match nothing and reach the
                        // clear below.
                        return DiscoverCache.getSelectedId() != -1 && DiscoverCache.getSelectedId() == tabDisCoverListResp.id;
                    }
                }) == null) {
                    DiscoverCache.clear();
                    DragLayout.setVisibility(false);
                }
            }
        });
    }
}
