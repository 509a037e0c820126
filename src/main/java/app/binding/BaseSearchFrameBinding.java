/*
 * Abstract binding that keeps an edit field, a FrameLayout, a search LinearLayout and a WtTitleBar
 * as final public fields. Its constructor forwards the component, root and observed-field count to
 * ViewDataBinding, then stores the four views.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.oblaria.androidutils.widget.edittext.TmdEditText;
import com.oblaria.androidutils.widget.titlebar.WtTitleBar;

public abstract class BaseSearchFrameBinding extends ViewDataBinding {

    public final TmdEditText etInput; public final FrameLayout frameLayout; public final LinearLayout llSearch; public final WtTitleBar titleBar;

    public BaseSearchFrameBinding(Object _bindingComponent, View _root, int _localFieldCount, TmdEditText etInput, FrameLayout frameLayout, LinearLayout llSearch, WtTitleBar titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etInput = etInput;
        this.frameLayout = frameLayout;
        this.llSearch = llSearch;
        this.titleBar = titleBar;
    }

}
