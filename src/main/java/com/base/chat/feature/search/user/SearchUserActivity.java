/*
 * Hosts the add-friend/group search screen and hands all input handling to a SearchPresenter. The
 * activity implements the SearchView callbacks through which the presenter attaches the
 * SearchUserFragment, shows it when a search runs and hides it when the search is cleared.
 * onCreate must set the content view, bind views and create the presenter before the presenter
 * receives the container id and views. The presenter is detached in onDestroy.
 */
package com.base.chat.feature.search.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.BaseActivity;
import com.base.social.R;
import com.oblaria.androidutils.widget.edittext.TmdEditText;
import com.oblaria.androidutils.widget.titlebar.WtTitleBar;

import app.searchuser.SearchUserFragment;
import search2.SearchPresenter;
import search2.SearchView;

public class SearchUserActivity extends BaseActivity implements SearchView {

    public TmdEditText searchInput;
    public SearchPresenter presenter;
    public ConstraintLayout searchLayout;
    public TextView searchContent;
    public WtTitleBar titleBar;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchUserActivity.class));
    }

    /**
     * Must run after setContentView, or findViewById has no hierarchy to search; the ids come from
     * two different R classes.
     */
    public final void bindViews() {
        searchInput = findViewById(R.id.et_input);
        searchLayout = findViewById(com.chat.app.R.id.searchCl);
        titleBar = findViewById(R.id.titleBar);
        searchContent=findViewById(com.chat.app.R.id.searchContent);
    }

    @Override
    public SearchUserFragment onModelCreated(SearchUserFragment model) {
        // The fragment returned by attachFragment replaces the argument and is what the presenter
        // gets back.
        model = super.attachFragment(model);
        return model;
    }

    @Override
    public void onSearch(SearchUserFragment currentModel) {
        super.showFragment(currentModel);
    }

    @Override
    public void onSearchCleared(SearchUserFragment currentModel) {
        super.hideFragment(currentModel);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.chat.app.R.layout.tmd_search_user_activity);

        // bindViews has to precede presenter.bindViews, which receives the fields it fills.
        bindViews();
        setupTitleBar();

        presenter = new SearchPresenter(this);
        // The presenter is given the frameLayout view id, the results' container.
        presenter.setSearchType(com.chat.app.R.id.frameLayout);
        presenter.bindViews(searchInput, searchLayout,searchContent);
        presenter.hideKeyboard();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is created in onCreate, so it is non-null here whenever onCreate completed.
        presenter.detach();
    }

    public final void setupTitleBar() {
        titleBar.setTitle("添加好友/群");
    }

}
