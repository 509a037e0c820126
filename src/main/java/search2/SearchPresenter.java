/*
 * Connects a search EditText, a tappable row that mirrors the typed text and a hint TextView to a
 * SearchUserFragment. Searches and clears are reported to the SearchView. performSearch does
 * nothing until bindViews has stored the input and setSearchType has created the fragment. If
 * setSearchType is called first, the search at the end of bindViews runs at once. If it is called
 * later, nothing runs until the next search action or tap.
 */
package search2;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.KeyboardUtils;
import app.click.SafeClickListener;
import text.SimpleTextWatcher;
import app.searchuser.SearchUserFragment;

public class SearchPresenter extends SearchPresenterBase {
    public EditText searchInput;
    /**
     * Created only by setSearchType. The view may swap it for its own instance.
     */
    public SearchUserFragment searchModel;

    public SearchPresenter(SearchView view) {
        super(new DefaultSearchModel(), view);
    }

    public void bindViews(EditText eInput, ConstraintLayout llInput, TextView tvHint) {
        this.searchInput = eInput;

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware Enter key arrives as IME_NULL with a KeyEvent. Events other than
                // key-down are consumed without searching, so one press gives one search.
                if (actionId == EditorInfo.IME_NULL && event != null
                        && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    triggerSearch(SearchPresenter.this);
                    KeyboardUtils.hideSoftInput(eInput);
                    return true;
                }
                // Other actions, such as Next, fall through to the default editor handling.
                return false;
            }
        });

        eInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // The row is shown while text is present and hidden once the field is emptied.
                // tvHint always mirrors the current text.
                if (!TextUtils.isEmpty(s)) {
                    if (llInput.getVisibility() == View.GONE) {
                        llInput.setVisibility(View.VISIBLE);
                    }
                } else {
                    llInput.setVisibility(View.GONE);
                }

                tvHint.setText(s);
            }
        });

        // Tapping the mirrored row searches and then hides the row until the text changes again.
        llInput.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                triggerSearch(SearchPresenter.this);
                llInput.setVisibility(View.GONE);
            }
        });

        // Runs with the initial text, so a field already filled searches, or clears, right after
        // binding.
        performSearch();
    }

    public void setSearchType(int type) {
        searchModel = new SearchUserFragment();
        searchModel.setContainerId(type);

        // The view may return a replacement fragment. Without an attached view, the newly created
        // one is kept.
        if (getView() != null) {
            searchModel = getView().onModelCreated(searchModel);
        }
    }

    public final void performSearch() {
        if (searchInput == null) {
            return;
        }

        if (searchModel == null) {
            return;
        }

        String searchContent = searchInput.getText().toString();
        if (getView() != null) {
            // Empty text reports a clear instead of searching. The fragment's search is only
            // called with non-empty content.
            if (TextUtils.isEmpty(searchContent)) {
                getView().onSearchCleared(searchModel);
            } else {
                searchModel.search(searchContent);
                getView().onSearch(searchModel);
            }
        }
    }

    /**
     * Static helper called from the anonymous listeners with the enclosing presenter.
     */
    public static void triggerSearch(SearchPresenter presenter) {
        presenter.performSearch();
    }

    /**
     * Safe to call before bindViews, when it simply returns.
     */
    public void hideKeyboard() {
        if (searchInput == null) {
            return;
        }

        KeyboardUtils.hideSoftInput(searchInput);
    }
}
