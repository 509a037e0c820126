package com.oblaria.androidutils.recyclerview;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * A list adapter that grows upwards: when the list is scrolled to its top, the OnFetchMoreListener
 * is asked for older rows, which fetchMoreComplete / fetchMoreEnd put above the current ones.
 */
public abstract class BaseRecyclerAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public interface OnFetchMoreListener {
        void onFetchMore();
    }

    private OnFetchMoreListener fetchMoreListener;
    private boolean fetching;
    private boolean fetchMoreEnd;

    public BaseRecyclerAdapter(RecyclerView recyclerView, int layoutResId, List<T> data) {
        super(layoutResId, data);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy < 0 && view.getLayoutManager() instanceof LinearLayoutManager
                        && ((LinearLayoutManager) view.getLayoutManager()).findFirstVisibleItemPosition() == 0) {
                    fetchMore();
                }
            }
        });
    }

    public void setOnFetchMoreListener(OnFetchMoreListener listener) {
        this.fetchMoreListener = listener;
        this.fetchMoreEnd = false;
    }

    private void fetchMore() {
        if (fetchMoreListener != null && !fetching && !fetchMoreEnd) {
            fetching = true;
            fetchMoreListener.onFetchMore();
        }
    }

    /**
     * Older rows arrived and more may follow.
     */
    public void fetchMoreComplete(List<T> older) {
        fetchMoreEnd(older, false);
    }

    /**
     * Older rows arrived; end tells that there are no more before them.
     */
    public void fetchMoreEnd(List<T> older, boolean end) {
        fetching = false;
        fetchMoreEnd = end;
        if (older == null || older.isEmpty()) {
            return;
        }
        getData().addAll(0, older);
        notifyDataSetChanged();
    }
}
