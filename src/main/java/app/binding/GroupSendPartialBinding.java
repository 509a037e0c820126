package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

/**
 * Same views as GroupSendTitleBinding minus the title. The root layout is a constructor argument, not
 * something a subclass sets.
 */
public abstract class GroupSendPartialBinding extends ViewDataBinding {

    // views
    public final TextView contactIv;
    public final ImageView backIv;
    public final TabLayout tabLayout;
    public final FrameLayout rootLayout;

    public GroupSendPartialBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            TextView contactIv,
            ImageView backIv,
            TabLayout tabLayout,
            FrameLayout rootLayout
    ) {
        // All four fields are final and assigned once, in this parameter order.
        super(bindingComponent, root, localFieldCount);
        this.contactIv = contactIv;
        this.backIv = backIv;
        this.tabLayout = tabLayout;
        this.rootLayout = rootLayout;
    }

}
