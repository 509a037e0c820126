package app.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 基本的Activity，目前是以他为核心的。
 */
public abstract class BaseActivity extends BaseActivityHost {

    public BaseActivity getActivity() {
        return this;
    }

    @Nullable
    public Integer getTitleResId() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is applied only after super.onCreate, and only when a subclass returns an id.
        // Null leaves the title untouched.
        Integer resId = getTitleResId();
        if (resId != null) {
            setTitleRes(resId);
        }
    }

    /** Shows the search results in the item's container. */
    public void showSearchItem(BaseFragment item) {
        showFragment(item);
    }

    /** Hides the search results while the keyword is empty. */
    public void showEmptySearchItem(BaseFragment item) {
        hideFragment(item);
    }

    /** The item of the same kind already in the container (after a restart), else the new one. */
    @SuppressWarnings("unchecked")
    public <T extends BaseFragment> T filterSearchItem(T item) {
        Fragment current = getSupportFragmentManager().findFragmentById(item.getContainerId());
        return current != null && current.getClass() == item.getClass() ? (T) current : item;
    }
}
