/*
 * Base fragment for keyword search that switches between loading, error, empty and content layouts
 * and records the one shown in state. Subclasses implement loadData and renderResult and call
 * showResult, showEmpty or showError when data arrives. Each of these does nothing unless the
 * fragment is between onActivityCreated and onDestroyView.
 */
package app.search2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chat.app.R;

import app.base.BaseBindingActivityFragment;

import app.request.Request;

import app.common2.StringUtils;

public abstract class SearchResultFragment<Result> extends BaseBindingActivityFragment {
    public boolean attached;
    /**
     * Created lazily by getRequest and cancelled when the view is destroyed.
     */
    public Request request;
    public String keyword;
    public String lastKeyword;
    /**
     * Layout id of the layout currently shown.
     */
    public int state;

    public Request getRequest() {
        if (request == null) {
            request = new Request();
        }
        return request;
    }

    /**
     * Example: lastKeyword "a", keyword "a", state empty means no reload; the same keywords with
     * state error or loading reload.
     */
    public void refreshIfChanged() {
        if (!StringUtils.equals(lastKeyword, keyword)
                || state == R.layout.tmd_search_result_fragment_error
                || state == R.layout.tmd_search_result_fragment_loading) {
            startLoading();
        }
    }

    public void showEmpty() {
        if (!attached) return;
        showLayout(emptyLayout);
        state = R.layout.tmd_search_result_fragment_empty;
    }

    public void showError() {
        if (!attached) return;
        showLayout(errorLayout);
        state = R.layout.tmd_search_result_fragment_error;
        // Retry reloads with the current keyword.
        findView(R.id.tv_retry).setOnClickListener(v -> this.startLoading());
    }

    public final void startLoading() {
        if (!attached) return;
        showLayout(loadingLayout);
        state = R.layout.tmd_search_result_fragment_loading;
        loadData(keyword);
        // Set after loadData is called, so it holds the last requested keyword, not the last
        // answered one.
        lastKeyword = keyword;
    }

    public void showResult(Result result) {
        if (!attached) return;
        showLayout(getContentLayout());
        state = getContentLayout();
        renderResult(result, this.keyword);
    }

    public abstract void renderResult(Result result, String keyword);

    public abstract void loadData(String keyword);

    public abstract int getContentLayout();

    public final int loadingLayout = R.layout.tmd_search_result_fragment_loading;
    public final int errorLayout = R.layout.tmd_search_result_fragment_error;
    public final int emptyLayout = R.layout.tmd_search_result_fragment_empty;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        attached = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Starting in the loading state makes an early refreshIfChanged trigger a load.
        int layout = R.layout.tmd_search_result_fragment_loading;
        state = layout;
        return inflater.inflate(layout, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        attached = false;
        if (request != null) {
            request.cancel();
        }
    }
}
