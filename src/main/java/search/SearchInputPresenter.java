/*
 * Runs a live search off an EditText. bindInput watches the text, and each change toggles the
 * clear icon and reruns performSearch. performSearch also needs a SearchItem from startSearch;
 * until both exist it does nothing. A non-empty keyword is stored in the item and shown as a
 * result, while empty text shows the empty state. detach and hideKeyboard close the soft keyboard
 * for the bound input.
 */
package search;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import text.SimpleTextWatcher;
import search.item.SearchItem;

public class SearchInputPresenter extends SearchPresenterBase {
    public EditText searchInput;
    /**
     * Built by startSearch and then filled with the keyword on each search; null until startSearch
     * runs.
     */
    public SearchItem searchResult;

    public SearchInputPresenter(SearchView view) {
        super(view);
    }

    @Override
    public void detach() {
        super.detach();
        if (searchInput != null) {
            // Lets the input method manager drop the input it was handed (the activity is already
            // finishing here, so it goes by the view).
            KeyboardUtils.hideSoftInput(searchInput);
        }
    }

    public void bindSearchClick(TextView view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getView().onSearchClick();
            }
        });
    }

    public void bindInput(EditText inputView, ImageView clearView) {
        searchInput = inputView;
        inputView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (TextUtils.isEmpty(s)) {
                    clearView.setVisibility(View.GONE);
                } else {
                    clearView.setVisibility(View.VISIBLE);
                }
                // Every edit, including a clear, reruns the search.
                onInputChanged(SearchInputPresenter.this);
            }
        });

        clearView.setVisibility(View.GONE);
        clearView.setOnClickListener(v -> clearInput(inputView, v));

        // Runs a first search with the current text; it does nothing if startSearch has not run
        // yet.
        performSearch();
    }

    public static void onInputChanged(SearchInputPresenter presenter) {
        presenter.performSearch();
    }

    public static void clearInput(EditText inputView, View v) {
        // Setting empty text fires the watcher, which hides the clear icon and shows the empty
        // result.
        inputView.setText("");
    }

    public void startSearch(int filter) {
        searchResult = new SearchItem();
        searchResult.setFilter(filter);
        // The view may return a different item, which then replaces the one built here.
        searchResult = getView().applyFilter(searchResult);
    }

    public final void performSearch() {
        if (searchInput == null) return;
        if (searchResult == null) return;

        String keyword = searchInput.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            // The item keeps whatever keyword it had before, because only non-empty text is
            // written into it.
            getView().showEmptyResult(searchResult);
        } else {
            searchResult.setKeyword(keyword);
            getView().showSearchResult(searchResult);
        }
    }

    public void hideKeyboard() {
        if (searchInput == null) return;
        KeyboardUtils.hideSoftInput(searchInput);
    }
}
