/*
 * Drives the discovery tab list. setupList builds the adapter with an empty-state view and an item
 * click handler, and setupRefresh wires pull-to-refresh to refreshData. refreshData asks the
 * DiscoverModel for tabs and puts the result into the adapter. Clicking a tab opens its url in the
 * web activity and records its url, logo and id in DiscoverCache. Both setup methods must run
 * before refreshData does anything.
 */
package app.discover;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.mvp2.BaseModel;
import com.base.chat.feature.browser.webview.TmdWebActivity;
import com.base.chat.feature.home.discovery.adapter.DiscoveryAdapter;
import com.base.chat.widget.TmdRefreshView;
import com.oblaria.httpclient.model.response.TabDisCoverListResp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.l3uq7.d9k33.R;

import java.util.List;

import session.DiscoverCache;

public class DiscoverFragment extends DiscoverPresenterBase {
    public DiscoveryAdapter adapter;
    public TmdRefreshView refreshView;

    public DiscoverFragment(DiscoverView discoverView) {
        super(discoverView);
    }

    /**
     * Static accessors that the anonymous callbacks in refreshData use to reach this instance's
     * fields.
     */
    public static DiscoveryAdapter getAdapter(DiscoverFragment discoverFragment) {
        return discoverFragment.adapter;
    }

    public static TmdRefreshView getRefreshView(DiscoverFragment discoverFragment) {
        return discoverFragment.refreshView;
    }

    public void setupList(RecyclerView recyclerView) {
        // The adapter is built even when recyclerView is null; only the empty view needs the list.
        this.adapter = new DiscoveryAdapter(recyclerView);
        DiscoverItemClickListener discoverItemClickListener = new DiscoverItemClickListener();
        this.adapter.setOnItemClickListener(discoverItemClickListener);
        if (recyclerView != null) {
            // Inflated with the list as parent for layout params but not attached, so the adapter
            // decides where it appears.
            View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.tmd_list_empty, recyclerView, false);
            this.adapter.setEmptyView(inflate);
        }
    }

    public void setupRefresh(TmdRefreshView tmdRefreshView) {
        this.refreshView = tmdRefreshView;
        // A pull gesture calls refreshData; the view is dereferenced here, so a null view throws.
        this.refreshView.setOnRefreshListener(this::refreshData);
        this.refreshView.setEnabled(true);
    }

    public void refreshData() {
        // Does nothing until both setupList and setupRefresh have run.
        if (this.adapter != null) {
            TmdRefreshView tmdRefreshView = this.refreshView;
            if (tmdRefreshView != null) {
                ((DiscoverModel) getModel()).fetchTabs(new BaseModel.Callback<List<TabDisCoverListResp>>() {

                    @Override // app.mvp2.BaseModel.Callback
                    public void onStart() {
                        super.onStart();
                        // The refresh indicator is cleared as soon as the request starts, not when
                        // results arrive.
                        DiscoverFragment.getRefreshView(DiscoverFragment.this).setRefreshing(false);
                    }

                    public void onSuccess(List<TabDisCoverListResp> list) {
                        super.onSuccess(list);
                        // setNewData replaces the whole list with the response, which may be
                        // empty.
                        DiscoverFragment.getAdapter(DiscoverFragment.this).setNewData(list);
                    }

                    @Override // app.mvp2.BaseModel.Callback
                    public void onError(String str) {
                        // On error the adapter keeps its previous data.
                        super.onError(str);
                    }
                });
            }
        }
    }

    public final class DiscoverItemClickListener implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {
        public DiscoverItemClickListener() {
        }

        @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
        public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            // The clicked position indexes the adapter's current data; a null entry is skipped.
            TabDisCoverListResp tabDisCoverListResp = (TabDisCoverListResp) baseQuickAdapter.getData().get(i);
            if (tabDisCoverListResp != null) {
                TmdWebActivity.launch(view.getContext(), view, tabDisCoverListResp.url);
                // The url, logo and id are saved after the launch, so DiscoverCache holds the last
                // tab opened.
                DiscoverCache.saveUrl(tabDisCoverListResp.url);
                DiscoverCache.saveLogo(tabDisCoverListResp.logo);
                DiscoverCache.saveId(tabDisCoverListResp.id);
            }
        }

        @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemLongClickListener
        public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            // Returning false leaves long presses unconsumed.
            return false;
        }
    }
}
