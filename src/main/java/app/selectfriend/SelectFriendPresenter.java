package app.selectfriend;

import android.widget.EditText;

import app.friend.SelectFriendFragment;
import app.mvp2.BasePresenter;
import text.SimpleTextWatcher;

/**
 * The friend picker screen: puts the friend list in place and filters it by the search text.
 */
public class SelectFriendPresenter extends BasePresenter<SelectFriendModel, SelectFriendView> {

    public SelectFriendFragment fragment;

    public SelectFriendPresenter(SelectFriendView view) {
        super(new SelectFriendModel(), view);
    }

    public void loadData() {
        fragment = SelectFriendFragment.newInstance();
        getView().attachFragment(fragment);
    }

    /**
     * Text typed before loadData runs is not filtered.
     */
    public void bindSearchInput(EditText editText) {
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (s != null && fragment != null) {
                    fragment.filterFriends(s.toString());
                }
            }
        });
    }
}
