/*
 * Gives PresenterFragment subclasses the same defaults: a white bar colour and a dark status bar,
 * leaving the presenter and binding types to them.
 */
package app.base;

import android.graphics.Color;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.mvp2.BasePresenter;

public abstract class DefaultPresenterFragment<P extends BasePresenter<?,?>,T extends ViewDataBinding> extends PresenterFragment<P,T> {

    @Nullable
    @Override
    public Integer getBarColor() {
        return Color.WHITE;
    }

    @Nullable
    @Override
    public Boolean isStatusBarDark() {
        return true;
    }
}
