package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.oblaria.androidutils.widget.edittext.TmdEditText;
import com.oblaria.androidutils.widget.titlebar.WtTitleBar;

/**
 * Has the same four views and constructor order as ShareSearchBinding. The two types do not extend
 * each other, so a binding of one cannot be cast to the other.
 */
public abstract class SearchTitleBinding extends ViewDataBinding {

    public final TmdEditText etInput;

    public final FrameLayout frameLayout;

    public final LinearLayout llSearch;

    public final WtTitleBar titleBar;

    public SearchTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TmdEditText etInput, FrameLayout frameLayout, LinearLayout llSearch, WtTitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etInput = etInput;
        this.frameLayout = frameLayout;
        this.llSearch = llSearch;
        this.titleBar = titleBar;
    }

}
