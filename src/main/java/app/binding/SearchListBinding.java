/*
 * Holds the views of a search list screen: an input, a search row, a result list, a title bar and
 * a frame layout, all stored from what a subclass passes to the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oblaria.androidutils.widget.edittext.TmdEditText;
import com.oblaria.androidutils.widget.titlebar.WtTitleBar;

public abstract class SearchListBinding extends ViewDataBinding {

    public final TmdEditText etInput;

    public final FrameLayout frameLayout;

    public final LinearLayout llSearch;

    public final RecyclerView recyclerView;

    public final WtTitleBar titleBar;

    /**
     * The FrameLayout arrives as the statusBar parameter and is stored in frameLayout, the only
     * field it fills.
     */
    public SearchListBinding(Object bindingComponent, View root, int localFieldCount, TmdEditText etInput, LinearLayout llSearch, RecyclerView recyclerView, FrameLayout statusBar, WtTitleBar titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.etInput = etInput;
        this.frameLayout = statusBar;
        this.llSearch = llSearch;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }
}
