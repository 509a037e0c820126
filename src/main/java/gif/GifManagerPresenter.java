/*
 * Pages the user's favourite GIFs from a GifRemoteModel into the view's adapter and lets the user
 * upload or delete them. pageIndex is the only state the callbacks share: a page request reads it,
 * and only a successful answer moves it. Page 1 replaces the grid and puts an add tile in front;
 * later pages are appended. A successful upload or delete asks the refresh layout to refresh
 * again. Every callback checks getView() first, because the view may be gone before the answer
 * arrives.
 */
package gif;

import android.text.TextUtils;

import com.oblaria.httpclient.model.response.GifListResp;

import java.io.File;
import java.util.List;

import app.gif.GifModel;
import app.gif.GifRemoteModel;
import app.gif.GifManagerView;
import app.event.EventBus;
import app.toast.ToastHelper;
import com.l3uq7.d9k33.R;
import holder.GifAddEvent;

/**
 * The GIF manager: pages the user's favourite GIFs into the view's grid (with the add tile first),
 * uploads picked pictures as GIFs and deletes the chosen ones, reloading after each change.
 */
public class GifManagerPresenter extends app.gif.GifManagerPresenter {

    /**
     * The last page that loaded successfully. If pages 1 and 2 have loaded, a load-more asks for
     * 3; if that fails, this stays 2 and the next load-more asks for 3 again.
     */
    public int pageIndex = 1;

    public GifManagerPresenter(GifManagerView view) {
        super(new GifRemoteModel(), view, false);
    }

    public void start() {
        getView().init();
    }

    public void loadGifs(boolean isRefresh) {
        // A refresh always restarts at page 1, whatever pageIndex holds.
        final int page = isRefresh ? 1 : pageIndex + 1;
        getModel().fetchGifs(page, new GifModel.Callback<GifListResp>() {
            @Override
            public void onSuccess(GifListResp data) {
                // Return before pageIndex or the adapter is touched, so a late answer to a closed
                // screen changes nothing.
                if (getView() == null) {
                    return;
                }
                pageIndex = page;
                if (page == 1) {
                    // The tile is a GifInfo with only resId set; it is inserted at index 0 of the
                    // answer's own list, so it leads the grid and later pages land after it.
                    GifListResp.GifInfo add = new GifListResp.GifInfo();
                    add.resId = R.drawable.ic_emoji_gif_add;
                    data.list.add(0, add);
                    getView().reset();
                    getView().getGifAdapter().setNewData(data.list);
                } else {
                    getView().getGifAdapter().addData(data.list);
                }
                // Load-more stays possible only while the server reports that more pages remain.
                getView().getRefreshLayout().setEnableLoadMore(!data.lastPage);
                // The count comes from the adapter, so after page 1 it includes the add tile.
                getView().setEmptyState(getView().getGifAdapter().getData().size());
                // Ends both the refresh and the load-more indicator, since either one may have
                // started this load.
                finishLoading();
            }

            @Override
            public void onError(String error) {
                ToastHelper.showShort(error);
                // pageIndex is left alone, so the same page is asked for next time.
                finishLoading();
            }
        });
    }

    private void finishLoading() {
        if (getView() != null) {
            getView().getRefreshLayout().finishRefresh();
            getView().getRefreshLayout().finishLoadMore();
        }
    }

    public void uploadGifs(List<File> files) {
        getModel().uploadGifs(files, new GifModel.Callback<String>() {
            @Override
            public void onStart() {
                if (getView() != null) getView().setLoadMoreEnabled(true);
            }

            @Override
            public void onFinish() {
                if (getView() != null) getView().setLoadMoreEnabled(false);
            }

            @Override
            public void onError(String error) {
                ToastHelper.showShort(error);
                // onError and onSuccess call onFinish themselves, which undoes what onStart set.
                onFinish();
            }

            @Override
            public void onSuccess(String s) {
                onFinish();
                // The GIF pages of the chats' emoji panels reload too.
                EventBus.getInstance().getBus().post(new GifAddEvent());
                if (getView() != null) {
                    getView().getRefreshLayout().autoRefresh();
                }
            }
        });
    }

    public void deleteGifs(String ids) {
        // A null or empty id string sends no request.
        if (TextUtils.isEmpty(ids)) {
            return;
        }
        getModel().deleteGif(ids, new GifModel.Callback<Boolean>() {
            @Override
            public void onError(String error) {
                // On failure the list is left as it is; no reload is asked for.
                ToastHelper.showShort(error);
            }

            @Override
            public void onSuccess(Boolean ok) {
                if (getView() != null) {
                    getView().getRefreshLayout().autoRefresh();
                }
            }
        });
    }
}
