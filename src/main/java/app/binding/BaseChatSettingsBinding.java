/*
 * Abstract binding that exposes four RelativeLayout rows and four TextViews of one inflated layout
 * as final public fields. A subclass finds the views and passes them to the constructor, which
 * first hands the component, root and observed-field count to ViewDataBinding and then stores each
 * view.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseChatSettingsBinding extends ViewDataBinding {

    public final RelativeLayout rlChatTop; public final RelativeLayout rlDnd; public final RelativeLayout rlFriendInfo; public final RelativeLayout rlReport; public final TextView tvCancel; public final TextView tvChatTop; public final TextView tvDnd; public final TextView tvFriendInfo;

    /**
     * Views are matched to fields by parameter position, so callers must keep this parameter
     * order.
     */
    public BaseChatSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rlChatTop, RelativeLayout rlDnd, RelativeLayout rlFriendInfo, RelativeLayout rlReport, TextView tvCancel, TextView tvChatTop, TextView tvDnd, TextView tvFriendInfo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlChatTop = rlChatTop;
        this.rlDnd = rlDnd;
        this.rlFriendInfo = rlFriendInfo;
        this.rlReport = rlReport;
        this.tvCancel = tvCancel;
        this.tvChatTop = tvChatTop;
        this.tvDnd = tvDnd;
        this.tvFriendInfo = tvFriendInfo;
    }

}
