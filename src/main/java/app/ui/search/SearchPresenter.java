/*
 * Presenter whose search method creates a CreateGroupFragment as the result and shows it through
 * the view. An input watcher forwards each text change to that fragment's filter. Filtering only
 * happens after search has stored a result.
 */
package app.ui.search;

import android.widget.EditText;

import app.group2.CreateGroupFragment;

import text.SimpleTextWatcher;

public class SearchPresenter extends SearchPresenterBase {
    public SearchPresenter(SearchView view) { super(view); }

    public CreateGroupFragment result;

    /**
     * Static accessor the anonymous watcher uses to read the current result.
     */
    public static CreateGroupFragment getResult(SearchPresenter presenter) {
        return presenter.result;
    }

    public void watchInput(EditText input) {
        input.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                //用户输入的时候
                if (s != null && getResult(SearchPresenter.this) != null) {
                    String key = s.toString();
                    getResult(SearchPresenter.this).filter(key);
                }
            }
        });
    }

    public void search() {
        result = CreateGroupFragment.newInstance();
        // The result is stored even when no view is attached, so later input still reaches its
        // filter.
        if (getView() != null) {
            getView().showResult(result);
        }
    }
}
