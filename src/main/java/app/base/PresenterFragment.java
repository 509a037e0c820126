/*
 * Creates the presenter in onCreate and detaches it in onDestroy, so one presenter lives across
 * view recreation for the whole fragment.
 */
package app.base;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import app.mvp2.BasePresenter;

public abstract class PresenterFragment<P extends BasePresenter<?,?>,T extends ViewDataBinding> extends BaseBindingActivity<T>  {

    public P presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the fragment's view is created, so createPresenter must not touch views.
        presenter = createPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            presenter.detach();
        }
    }

    public abstract P createPresenter();
}
