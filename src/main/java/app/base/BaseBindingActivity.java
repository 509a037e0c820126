/*
 * Sets the activity's content through data binding from the layout id a subclass supplies, keeps
 * the binding for subclasses, and unbinds it on destroy. Status-bar adjustments run only when a
 * subclass returns a top view.
 */
package app.base;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BaseBindingActivity<T extends ViewDataBinding> extends BaseActivity {

    public T binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutId());

        View topView = getTopView();
        // With no top view, the colour and dark mode are left alone even if a subclass overrides
        // them.
        if (topView != null) {
            addMarginTopEqualStatusBarHeight(topView);
            Integer barColor = getBarColor();
            if (barColor != null) {
                setStatusBarColor(barColor);
            }

            Boolean isDark = isStatusBarDark();
            if (isDark != null) {
                setStatusBarDarkMode(isDark);
            }
        }
    }

    /**
     * Null means keep the current status-bar colour; isStatusBarDark below works the same way.
     */
    public Integer getBarColor() {
        return null;
    }

    public Boolean isStatusBarDark() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            binding.unbind();
        }
    }

    public abstract int getLayoutId();

    public View getTopView() {
        return null;
    }

}
