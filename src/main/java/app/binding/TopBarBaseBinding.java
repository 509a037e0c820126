/*
 * Holds a text view and a background view of a top tip bar for a concrete binding to fill, storing
 * each as given after the ViewDataBinding setup.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * 顶部提示条
 */
public abstract class TopBarBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView topTipText;
    @NonNull
    public final View topBgView;

    /**
     * Text comes first and background second in the parameters, so the subclass must pass them in
     * that order.
     */
    public TopBarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView topTipText
        , View topBgView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topTipText = topTipText;
        this.topBgView = topBgView;
    }

}
