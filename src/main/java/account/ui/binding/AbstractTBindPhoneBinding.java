/*
 * Binding base for a layout with a single FrameLayout container, plus the activity variable that a
 * concrete subclass stores through setActivity.
 */
package account.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.base.account.feature.t_bind_phone.TBindPhoneActivity;

public abstract class AbstractTBindPhoneBinding extends ViewDataBinding {

    /**
     * Public and mutable; it holds null until assigned.
     */
    public TBindPhoneActivity mActivity;

    public final FrameLayout mContainer;

    public AbstractTBindPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout mContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mContainer = mContainer;
    }

    public abstract void setActivity(TBindPhoneActivity Activity);

}
