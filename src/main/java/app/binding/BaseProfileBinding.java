/*
 * Abstract binding that exposes thirteen views of one layout as final public fields: image views,
 * a TmdImageView, a WtTitleBar, text views and a plain View. A subclass maps the inflated tree and
 * passes the views to the constructor. The constructor forwards the component, root and
 * observed-field count to ViewDataBinding before assigning the fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblaria.androidutils.widget.imageview.TmdImageView;
import com.oblaria.androidutils.widget.titlebar.WtTitleBar;

public abstract class BaseProfileBinding extends ViewDataBinding {

    public final ImageView genderIv; public final TmdImageView hivAvatar; public final ImageView ivAddress; public final ImageView ivSign; public final ImageView ivTopBg; public final WtTitleBar titleBar; public final TextView tvAccount; public final TextView tvAccountHint; public final TextView tvAddress; public final TextView tvName; public final TextView tvP2pTalk; public final TextView tvSign; public final View vDivider;

    /**
     * Arguments bind by position, so a subclass must supply the views in exactly this order;
     * vDivider accepts any View type.
     */
    public BaseProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView genderIv, TmdImageView hivAvatar, ImageView ivAddress, ImageView ivSign, ImageView ivTopBg, WtTitleBar titleBar, TextView tvAccount, TextView tvAccountHint, TextView tvAddress, TextView tvName, TextView tvP2pTalk, TextView tvSign, View vDivider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.genderIv = genderIv;
        this.hivAvatar = hivAvatar;
        this.ivAddress = ivAddress;
        this.ivSign = ivSign;
        this.ivTopBg = ivTopBg;
        this.titleBar = titleBar;
        this.tvAccount = tvAccount;
        this.tvAccountHint = tvAccountHint;
        this.tvAddress = tvAddress;
        this.tvName = tvName;
        this.tvP2pTalk = tvP2pTalk;
        this.tvSign = tvSign;
        this.vDivider = vDivider;
    }

}
