/*
 * Holds the search layout's input, frame, search row and title bar as final fields, each set once
 * in the constructor after its first three arguments are passed on to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.oblaria.androidutils.widget.edittext.TmdEditText;
import com.oblaria.androidutils.widget.titlebar.WtTitleBar;

public abstract class ShareSearchBinding extends ViewDataBinding {

    public final TmdEditText etInput;

    public final FrameLayout frameLayout;

    public final LinearLayout llSearch;

    public final WtTitleBar titleBar;

    /**
     * Each view is stored in its same-named field as given. No check is made, so a null argument
     * leaves its field null.
     */
    public ShareSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TmdEditText etInput, FrameLayout frameLayout, LinearLayout llSearch, WtTitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etInput = etInput;
        this.frameLayout = frameLayout;
        this.llSearch = llSearch;
        this.titleBar = titleBar;
    }

}
