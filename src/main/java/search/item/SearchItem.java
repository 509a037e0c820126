package search.item;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chat.app.R;

import app.base.BaseFragment;
import search.SearchTabsView;
import search.SearchTabsPresenter;

/**
 * The search result pages (all, friends, groups) under their tabs. The filter is the id of the
 * container the item is shown in; the keyword reaches the pages once the tabs are bound.
 */
public class SearchItem extends BaseFragment implements SearchTabsView {

    public SearchTabsPresenter presenter;
    public ViewPager viewPager;
    public String keyword;

    public void setFilter(int filter) {
        setContainerId(filter);
    }

    public int getFilter() {
        return getContainerId();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        if (presenter != null) {
            presenter.updateKeyword(keyword);
        }
    }

    /**
     * "More" under a block of the all page opens that block's page.
     */
    public void onMoreClick(int cmd) {
        if (viewPager != null) {
            viewPager.setCurrentItem(cmd);
        }
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        return getChildFragmentManager();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tmd_search_tabs_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(R.id.vp_searchPages);
        presenter = new SearchTabsPresenter(this);
        presenter.bindTabs(viewPager, (RecyclerView) view.findViewById(R.id.rv_searchTabs));
        if (keyword != null) {
            presenter.updateKeyword(keyword);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detach();
        presenter = null;
    }
}
