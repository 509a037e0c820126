/*
 * Abstract binding that stores seven views: three ImageViews (ivBack, ivShare, ivMore), a Toolbar,
 * a title TextView, a divider View and the root LinearLayout. Its constructor passes the binding
 * component, root and local field count to ViewDataBinding, then assigns each field in parameter
 * order. A subclass must supply the views, since this class has no inflate method.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class WebTitleBarBinding extends ViewDataBinding {

    // views
    public final ImageView ivBack;
    public final ImageView ivShare;
    public final ImageView ivMore;
    public final Toolbar toolbar;
    public final TextView tvTitle;
    public final View divider;
    public final LinearLayout rootLayout;

    public WebTitleBarBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ImageView ivBack,
            ImageView ivShare,
            ImageView ivMore,
            Toolbar toolbar,
            TextView tvTitle,
            View divider,
            LinearLayout rootLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.ivShare = ivShare;
        this.ivMore = ivMore;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.divider = divider;
        this.rootLayout = rootLayout;
    }

}
