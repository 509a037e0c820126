/*
 * Abstract binding that stores five views: a contact TextView, a back ImageView, a TabLayout, the
 * root FrameLayout and a title TextView. Its constructor passes the binding component, root and
 * local field count to ViewDataBinding and then assigns each field. GroupSendTitleBindingImpl
 * supplies the views from its mapped slots.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

public abstract class GroupSendTitleBinding extends ViewDataBinding {

    // views
    public final TextView contactIv;
    public final ImageView backIv;
    public final TabLayout tabLayout;
    public final FrameLayout rootLayout;
    public final TextView titleTv;

    public GroupSendTitleBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            TextView contactIv,
            ImageView backIv,
            TabLayout tabLayout,
            FrameLayout rootLayout,
            TextView titleTv
    ) {
        // The local field count goes straight to the superclass. GroupSendTitleBindingImpl passes 0.
        super(bindingComponent, root, localFieldCount);
        this.contactIv = contactIv;
        this.backIv = backIv;
        this.tabLayout = tabLayout;
        this.rootLayout = rootLayout;
        this.titleTv = titleTv;
    }

}
