/*
 * Abstract binding that holds three image views, three RelativeLayout rows, a WtTitleBar and five
 * text views of one layout as final public fields. Its constructor passes the component, root and
 * observed-field count to ViewDataBinding, then stores every reference.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblaria.androidutils.widget.titlebar.WtTitleBar;

public abstract class BaseSettingsBinding extends ViewDataBinding {

    public final ImageView ivFirst; public final ImageView ivSecond; public final ImageView ivThird; public final RelativeLayout rlFirst; public final RelativeLayout rlSecond; public final RelativeLayout rlThird; public final WtTitleBar titleBar; public final TextView tvFifth; public final TextView tvFirst; public final TextView tvFourth; public final TextView tvSecond; public final TextView tvThird;

    /**
     * The text views are taken in first-to-fifth order, which differs from the field declaration
     * order, so callers must follow this parameter list.
     */
    public BaseSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivFirst, ImageView ivSecond, ImageView ivThird, RelativeLayout rlFirst, RelativeLayout rlSecond, RelativeLayout rlThird, WtTitleBar titleBar, TextView tvFirst, TextView tvSecond, TextView tvThird, TextView tvFourth, TextView tvFifth
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFirst = ivFirst;
        this.ivSecond = ivSecond;
        this.ivThird = ivThird;
        this.rlFirst = rlFirst;
        this.rlSecond = rlSecond;
        this.rlThird = rlThird;
        this.titleBar = titleBar;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.tvThird = tvThird;
        this.tvFourth = tvFourth;
        this.tvFifth = tvFifth;
    }

}
