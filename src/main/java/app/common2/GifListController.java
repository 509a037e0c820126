/*
 * Drives a paged GIF picker: it requests pages of 30 through GifListReq, fills an EmojiGifAdapter
 * and stops the SmartRefreshLayout indicators when each request ends. The first page gets a local
 * "add" placeholder at index 0, which opens GifManagerActivity when clicked; other items go to the
 * OnGifClickListener. The constructor registers on the ImClient event bus so a GifAddEvent
 * triggers a refresh. release() must be called to unregister and drop the view references.
 */
package app.common2;

import httpmodel.ApiResponse;
import com.oblaria.httpclient.model.BaseResp;
import android.text.TextUtils;
import android.view.View;

import com.base.chat.feature.session.gif.GifManagerActivity;
import com.base.chat.widget.emotion.EmojiGifAdapter;
import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.request.GifListReq;
import com.oblaria.httpclient.model.response.GifListResp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.l3uq7.d9k33.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.http2.SimpleResponseCallback;

import gif.OnGifClickListener;

import holder.GifAddEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import im.ImClient;

public class GifListController {
    public EmojiGifAdapter adapter;
    public SmartRefreshLayout refreshLayout;
    public OnGifClickListener listener;
    /**
     * 1-based page counter. It is advanced before each request and moved back when a later page
     * fails or comes back empty.
     */
    public int pageIndex = 1;

    public GifListController(EmojiGifAdapter adapter, SmartRefreshLayout refreshLayout, OnGifClickListener listener) {
        // Register once so onGifAddEvent receives events
        if (!ImClient.getInstance().getBus().isRegistered(this)) {
            ImClient.getInstance().getBus().register(this);
        }
        this.adapter = adapter;
        this.refreshLayout = refreshLayout;
        this.listener = listener;
        setupItemClick();
        loadGifs(true);
    }

    public void loadGifs(boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }

        // Example: if a refresh resets pageIndex to 1 while page 3 is still loading, the page-3
        // response carries requestPage 3 and is ignored.
        final int requestPage = pageIndex;
        // The page number and page size are sent as strings.
        BaseReq<GifListResp> req = new GifListReq("" + pageIndex, "30");
        req.setTag(this);
        req.post(new SimpleResponseCallback<GifListResp>() {
            @Override
            public void onSuccess(GifListResp data) {
                try {
                    // The page is captured when the request is sent. A response for a page that
                    // is no longer the current one is dropped.
                    if (requestPage != pageIndex) {
                        return;
                    }
                    if (pageIndex == 1) {
                        // The response list is changed in place. If it is null, add throws, the
                        // empty catch swallows it, and the adapter keeps its old data.
                        List<GifListResp.GifInfo> list = data.list;
                        GifListResp.GifInfo item = new GifListResp.GifInfo();
                        // Only resId is set and coverurl stays empty; the click handler uses
                        // exactly this to recognise the placeholder.
                        item.resId = R.drawable.ic_emoji_gif_add;
                        list.add(0, item);
                        if (null != adapter) {
                            adapter.setNewData(list);
                        }
                    } else {
                        if (null != adapter) {
                            adapter.addData(data.list);
                        }
                    }
                    // An empty later page moves the counter back so the next load-more asks for
                    // the same page again. For example, an empty page 4 leaves pageIndex at 3, and
                    // the next loadGifs(false) requests 4 again.
                    if (((null == data.list) || (0 == data.list.size())) && pageIndex > 1) {
                        pageIndex--;
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onComplete(ApiResponse<BaseResp<GifListResp>> response) {
                super.onComplete(response);
                // Ends both refresh and load-more whichever one started the request. After
                // release() refreshLayout is null and this is skipped.
                if (null != refreshLayout) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailure(String error) {
                // Rolls back only if no newer request has changed pageIndex, and never below page
                // 1.
                if (requestPage == pageIndex && pageIndex > 1) {
                    pageIndex--;
                }
            }
        });
    }

    public final void setupItemClick() {
        // Does nothing without an adapter, so no click handling is installed.
        if (null == adapter) {
            return;
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GifListResp.GifInfo item = (GifListResp.GifInfo) adapter.getItem(position);
                if (null == item) {
                    return;
                }
                // A positive resId with no cover URL marks the placeholder; everything else is
                // passed to the listener.
                if ((item.resId > 0) && TextUtils.isEmpty(item.coverurl)) {
                    GifManagerActivity.start(view.getContext());
                } else if (null != listener) {
                    listener.onGifClick(item);
                }
            }
        });
    }

    public void release() {
        if (ImClient.getInstance().getBus().isRegistered(this)) {
            ImClient.getInstance().getBus().unregister(this);
        }
        // In-flight callbacks still run after this, but they find null references and skip UI
        // work; pageIndex can still change.
        refreshLayout = null;
        adapter = null;
        listener = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGifAddEvent(GifAddEvent event) {
        // Runs on the main thread and does nothing once release() has cleared refreshLayout.
        if (null != refreshLayout) {
            refreshLayout.autoRefresh();
        }
    }
}
