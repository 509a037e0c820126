/*
 * Sets the bar colour hook to white and the dark-status-bar hook to true for BaseBindingActivity
 * subclasses built on it.
 */
package app.base;

import android.graphics.Color;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class DefaultBindingFragment<T extends ViewDataBinding> extends BaseBindingActivity<T> {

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
