/*
 * Adds a presenter to BindingFragment, built by the subclass after the base setup in
 * onActivityCreated. It is detached after the binding is unbound.
 */
package app.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.mvp2.BasePresenter;

/**
 * 与{@link PresenterFragment}不同的是，它继承了BindingFragment，而不是BaseBindingActivity。
 * <p>
 *     presenter在onActivityCreated中创建，在onDestroyView中释放。
 * </p>
 */
public abstract class PresenterBindingFragment<P extends BasePresenter<?,?>,T extends ViewDataBinding> extends BindingFragment<T> {

    public P presenter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after super, so createPresenter can rely on the binding from onCreateView and the
        // custom-view setup.
        presenter = createPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != presenter) {
            // The field keeps the detached instance. A recreated view gets a fresh presenter from
            // onActivityCreated.
            presenter.detach();
        }
    }

    public abstract P createPresenter();
}
