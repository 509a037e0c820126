/*
 * Abstract binding that keeps two AppCompatImageViews and three AppCompatTextViews of a title bar
 * layout as final public fields. The constructor forwards the component, root and observed-field
 * count to ViewDataBinding before storing them.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class BaseTitleBarBinding extends ViewDataBinding {

    public final AppCompatImageView ivBack; public final AppCompatImageView ivMore; public final AppCompatTextView tvOnline; public final AppCompatTextView tvSubtitle; public final AppCompatTextView tvTitle;

    public BaseTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivBack, AppCompatImageView ivMore, AppCompatTextView tvOnline, AppCompatTextView tvSubtitle, AppCompatTextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivMore = ivMore;
        this.tvOnline = tvOnline;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

}
