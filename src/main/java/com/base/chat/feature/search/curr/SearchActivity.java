/*
 * Search screen. onCreate sets the layout, looks up the cancel button, the input field and the
 * clear button, then has SearchInputPresenter bind the cancel click, start the search into the
 * frameLayout container, bind the input and clear button, and hide the keyboard. The SearchView
 * callbacks finish the screen on cancel and pass result display and filtering to the BaseActivity
 * helpers.
 */
package com.base.chat.feature.search.curr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.app.R;

import app.base.BaseActivity;
import search.SearchInputPresenter;
import search.item.SearchItem;
import search.SearchView;

public class SearchActivity extends BaseActivity implements SearchView {

    public SearchInputPresenter presenter;

    public TextView cancelButton;
    public EditText inputEdit;
    public ImageView clearButton;

    public static void start(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    public final void initViews() {
        cancelButton = (TextView) findViewById(R.id.tv_cancelBtn);
        inputEdit = (EditText) findViewById(com.base.social.R.id.et_input);
        clearButton = (ImageView) findViewById(R.id.iv_clearText);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tmd_search_activity);
        // Views must be looked up before the presenter binds them, or it would receive nulls.
        initViews();
        presenter = new SearchInputPresenter(this);
        presenter.bindSearchClick(cancelButton);
        presenter.startSearch(R.id.frameLayout);
        presenter.bindInput(inputEdit, clearButton);
        presenter.hideKeyboard();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching on destroy stops the presenter from calling back into a finished activity.
        presenter.detach();
    }

    @Override
    public void onSearchClick() {
        finish();
    }

    @Override
    public void showEmptyResult(SearchItem parent) {
        super.showEmptySearchItem(parent);
    }

    @Override
    public void showSearchResult(SearchItem parent) {
        super.showSearchItem(parent);
    }

    @Override
    public SearchItem applyFilter(SearchItem parent) {
        return super.filterSearchItem(parent);
    }

}
