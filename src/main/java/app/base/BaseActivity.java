package app.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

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
}
