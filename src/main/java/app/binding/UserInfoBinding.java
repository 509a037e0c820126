/*
 * Abstract binding that only holds references to 24 views: five RelativeLayouts, three image
 * views, a WtTitleBar and fifteen TextViews. Its constructor hands the binding component, root and
 * local field count to ViewDataBinding, then copies each view argument into the matching final
 * field. A subclass must therefore supply all 24 views in the declared parameter order. It has no
 * inflate method and no behavior beyond these fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblaria.androidutils.widget.imageview.TmdImageView;
import com.oblaria.androidutils.widget.titlebar.WtTitleBar;

public abstract class UserInfoBinding extends ViewDataBinding {

    // views
    public final RelativeLayout rlAvatar;
    public final RelativeLayout rlNick;
    public final RelativeLayout rlGender;
    public final RelativeLayout rlSign;
    public final RelativeLayout rlRegion;
    public final ImageView ivAvatarArrow;
    /**
     * This is the only field typed as TmdImageView; the other image fields are plain ImageViews.
     */
    public final TmdImageView hivAvatar;
    public final ImageView ivArrow;
    public final WtTitleBar titleBar;
    public final TextView tvNickTitle;
    public final TextView tvNick;
    public final TextView tvGenderTitle;
    public final TextView tvGender;
    public final TextView tvSignTitle;
    public final TextView tvSign;
    public final TextView tvRegionTitle;
    public final TextView tvRegion;
    public final TextView tvAccountTitle;
    public final TextView tvAccount;
    public final TextView tvEmailTitle;
    public final TextView tvEmail;
    public final TextView tvAppendTitle;
    public final TextView tvAppend;
    public final TextView tvAgree;

    /**
     * Parameters are positional and many share a type. Swapping two TextView arguments still
     * compiles but points the fields at the wrong views, so callers must keep this exact order.
     */
    public UserInfoBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            RelativeLayout rlAvatar,
            RelativeLayout rlNick,
            RelativeLayout rlGender,
            RelativeLayout rlSign,
            RelativeLayout rlRegion,
            ImageView ivAvatarArrow,
            TmdImageView hivAvatar,
            ImageView ivArrow,
            WtTitleBar titleBar,
            TextView tvNickTitle,
            TextView tvNick,
            TextView tvGenderTitle,
            TextView tvGender,
            TextView tvSignTitle,
            TextView tvSign,
            TextView tvRegionTitle,
            TextView tvRegion,
            TextView tvAccountTitle,
            TextView tvAccount,
            TextView tvEmailTitle,
            TextView tvEmail,
            TextView tvAppendTitle,
            TextView tvAppend,
            TextView tvAgree
    ) {
        // localFieldCount is passed through unchanged; ViewDataBinding uses it to size its
        // tracking of observable fields.
        super(bindingComponent, root, localFieldCount);
        this.rlAvatar = rlAvatar;
        this.rlNick = rlNick;
        this.rlGender = rlGender;
        this.rlSign = rlSign;
        this.rlRegion = rlRegion;
        this.ivAvatarArrow = ivAvatarArrow;
        this.hivAvatar = hivAvatar;
        this.ivArrow = ivArrow;
        this.titleBar = titleBar;
        this.tvNickTitle = tvNickTitle;
        this.tvNick = tvNick;
        this.tvGenderTitle = tvGenderTitle;
        this.tvGender = tvGender;
        this.tvSignTitle = tvSignTitle;
        this.tvSign = tvSign;
        this.tvRegionTitle = tvRegionTitle;
        this.tvRegion = tvRegion;
        this.tvAccountTitle = tvAccountTitle;
        this.tvAccount = tvAccount;
        this.tvEmailTitle = tvEmailTitle;
        this.tvEmail = tvEmail;
        this.tvAppendTitle = tvAppendTitle;
        this.tvAppend = tvAppend;
        this.tvAgree = tvAgree;
    }

}
