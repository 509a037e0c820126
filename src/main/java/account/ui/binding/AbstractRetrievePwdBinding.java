/*
 * Holds the single frame-layout reference and the RetrievePwdActivity for a data-binding class;
 * RetrievePwdActivityBinding passes the view in, and its setActivity stores the activity without
 * binding anything from it.
 */
package account.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.base.account.feature.retrieve_pwd.RetrievePwdActivity;

public abstract class AbstractRetrievePwdBinding extends ViewDataBinding {
    public final FrameLayout frameLayout;
    public RetrievePwdActivity mActivity;

    public AbstractRetrievePwdBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frameLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
    }

    public abstract void setActivity(RetrievePwdActivity activity);
}
