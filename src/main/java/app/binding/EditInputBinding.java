/*
 * Keeps typed references to an input field, a RecyclerView and a title bar from one data-bound
 * layout; a subclass finds the three views and passes them in, and the final fields are set once
 * in the constructor.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oblaria.androidutils.widget.edittext.TmdEditText;
import com.oblaria.androidutils.widget.titlebar.WtTitleBar;

public abstract class EditInputBinding extends ViewDataBinding {
    public final TmdEditText input;
    public final RecyclerView recyclerView;
    public final WtTitleBar titleBar;

    public EditInputBinding(final Object bindingComponent, final View root, final int localFieldCount,
                     TmdEditText input, RecyclerView recyclerView, WtTitleBar titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.input = input;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }
}
