/*
 * Holds the single frame-layout reference and the RegisterActivity for a data-binding class; the
 * concrete setActivity in RegisterActivityBinding only stores the activity and binds nothing from
 * it.
 */
package account.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.base.account.feature.register.RegisterActivity;

public abstract class AbstractRegisterBinding extends ViewDataBinding {
    public final FrameLayout frameLayout;
    public RegisterActivity mActivity;

    public AbstractRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frameLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
    }

    public abstract void setActivity(RegisterActivity activity);
}
