/*
 * Declares the views of a non-friend request screen (avatar, background, three icons, a title bar,
 * name, message, time, status, remark and address labels, agree and ignore actions and a divider)
 * plus static factories that inflate R.layout.fragment_non_friend_apply. The constructor only
 * stores the views a subclass resolves; the factories return whichever subclass the data-binding
 * mapper builds for that layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oblaria.androidutils.widget.imageview.TmdImageView;
import com.oblaria.androidutils.widget.titlebar.WtTitleBar;
import com.app.main.R;

public abstract class NonFriendApplyBinding extends ViewDataBinding {

    public final TmdImageView ivAvatar;
    public final ImageView ivBackground;

    public final WtTitleBar titleBar;

    public final ImageView ivIcon1;
    public final ImageView ivIcon2;
    public final ImageView ivIcon3;

    public final TextView tvIgnore;
    public final TextView tvAgree;

    public final TextView tvName;
    public final TextView tvMessage;
    public final TextView tvTime;
    public final TextView tvStatus;

    public final TextView tvRemark;
    public final TextView tvAddress;

    public final View divider;

    /**
     * ivBackground comes before ivAvatar and tvAgree before tvIgnore, the reverse of the field
     * declarations; with eight TextView parameters, a swap compiles and binds the wrong label.
     */
    public NonFriendApplyBinding(Object bindingComponent, View root, int localFieldCount,
                                   ImageView ivBackground, TmdImageView ivAvatar,
                                   ImageView ivIcon1, ImageView ivIcon2, ImageView ivIcon3,
                                   WtTitleBar titleBar,
                                   TextView tvName, TextView tvMessage, TextView tvTime, TextView tvStatus,
                                   TextView tvAgree,TextView tvIgnore,
                                   TextView tvRemark, TextView tvAddress,
                                   View divider) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.ivIcon1 = ivIcon1;
        this.ivIcon2 = ivIcon2;
        this.ivIcon3 = ivIcon3;
        this.ivAvatar = ivAvatar;
        this.ivBackground = ivBackground;
        this.titleBar = titleBar;
        this.tvAgree= tvAgree;
        this.tvIgnore = tvIgnore;
        this.tvName = tvName;
        this.tvMessage = tvMessage;
        this.tvTime = tvTime;
        this.tvStatus = tvStatus;
        this.tvRemark = tvRemark;
        this.tvAddress = tvAddress;
    }

    public static NonFriendApplyBinding inflate(LayoutInflater inflater, ViewGroup root,
                boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NonFriendApplyBinding inflate(LayoutInflater inflater, ViewGroup root,
                boolean attachToRoot, Object bindingComponent) {
        // The cast throws ClassCastException if the binding built for this layout is not a
        // NonFriendApplyBinding.
        return (NonFriendApplyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_non_friend_apply, root, attachToRoot, bindingComponent);
    }
}
