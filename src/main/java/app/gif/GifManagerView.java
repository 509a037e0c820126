/*
 * View contract for a GIF manager screen: it exposes its adapter and refresh layout and takes
 * reset, empty-state and load-more changes.
 */
package app.gif;

import app.mvp2.BaseView;

import com.base.chat.feature.session.gif.adapter.GifManagerAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public interface GifManagerView extends BaseView {
    void reset();

    GifManagerAdapter getGifAdapter();

    void init();

    void setEmptyState(int state);

    void setLoadMoreEnabled(boolean enabled);

    SmartRefreshLayout getRefreshLayout();
}
