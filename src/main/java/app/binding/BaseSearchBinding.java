/*
 * Abstract binding that keeps an edit field, a search LinearLayout, a RecyclerView and a
 * WtTitleBar as final public fields. Its constructor forwards the component, root and
 * observed-field count to ViewDataBinding, then stores the four views.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oblaria.androidutils.widget.edittext.TmdEditText;
import com.oblaria.androidutils.widget.titlebar.WtTitleBar;

public abstract class BaseSearchBinding extends ViewDataBinding {

    public final TmdEditText etInput; public final LinearLayout llSearch; public final RecyclerView recyclerView; public final WtTitleBar titleBar;

    public BaseSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, TmdEditText etInput, LinearLayout llSearch, RecyclerView recyclerView, WtTitleBar titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etInput = etInput;
        this.llSearch = llSearch;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

}
