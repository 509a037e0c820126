/*
 * Declares the add-friend layout's views as final fields that a concrete subclass fills through
 * the constructor. The static inflate methods build that layout and return it typed as this class.
 * The three-argument form takes the default component from DataBindingUtil and hands off to the
 * four-argument form. That form inflates R.layout.tmd_add_friend_fragment through
 * ViewDataBinding.inflateInternal and casts the result.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblaria.androidutils.widget.imageview.TmdImageView;
import com.oblaria.androidutils.widget.titlebar.WtTitleBar;
import com.app.main.R;

public abstract class AddFriendBinding extends ViewDataBinding {

    public final ImageView genderIv;

    public final TmdImageView hivAvatar;

    public final ImageView ivAddress;

    public final ImageView ivSign;

    public final ImageView ivTopBg;

    public final WtTitleBar titleBar;

    public final TextView tvAccount;

    public final TextView tvAccountHint;

    public final TextView tvAddFriend;

    public final TextView tvAddress;

    public final TextView tvName;

    public final TextView tvSign;

    public final View vDivider;

    /**
     * The view parameters run in name order, and each one is stored in the field of the same name.
     * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding, and a subclass
     * such as AddFriendBindingImpl must pass its array slots in this same order.
     */
    public AddFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView genderIv, TmdImageView hivAvatar, ImageView ivAddress, ImageView ivSign,
        ImageView ivTopBg, WtTitleBar titleBar, TextView tvAccount, TextView tvAccountHint,
        TextView tvAddFriend, TextView tvAddress, TextView tvName, TextView tvSign, View vDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.genderIv = genderIv;
        this.hivAvatar = hivAvatar;
        this.ivAddress = ivAddress;
        this.ivSign = ivSign;
        this.ivTopBg = ivTopBg;
        this.titleBar = titleBar;
        this.tvAccount = tvAccount;
        this.tvAccountHint = tvAccountHint;
        this.tvAddFriend = tvAddFriend;
        this.tvAddress = tvAddress;
        this.tvName = tvName;
        this.tvSign = tvSign;
        this.vDivider = vDivider;
    }

    public static AddFriendBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated, yet the three-argument inflate still routes through it. The cast throws
     * ClassCastException if inflateInternal returns a binding of some other type.
     */
    @Deprecated
    public static AddFriendBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        return (AddFriendBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tmd_add_friend_fragment, root, attachToRoot, component);
    }
}
