/*
 * Holds the views of a profile-style screen: avatar, gender, level and VIP icons, name, id and
 * signature labels, follow, following, fans and likes labels, share and more buttons, four
 * RelativeLayout sections and a title bar. A subclass passes the resolved views to the single
 * constructor, which stores each in a final field; nothing here reads or changes the views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblaria.androidutils.widget.imageview.TmdImageView;
import com.oblaria.androidutils.widget.titlebar.WtTitleBar;

public abstract class CurrInfoBinding extends ViewDataBinding {
    
    public final TmdImageView avatar;
    public final ImageView ivGender;
    public final ImageView ivLevel;
    public final ImageView ivVip;
    public final TextView tvName;
    public final TextView tvId;
    public final TextView tvSignature;
    
    public final ImageView ivShare;
    public final ImageView ivMore;
    public final TextView tvFollowing;
    public final TextView tvFans;
    public final TextView tvLikes;
    public final TextView tvExtra;
    public final RelativeLayout rlHeader;
    
    public final RelativeLayout rlMiddle;
    public final RelativeLayout rlFooter;
    public final RelativeLayout rlBottom;
    public final TextView tvFollow;

    public final WtTitleBar titleBar;
    
    /**
     * Parameter order differs from field order: the icons, then ivShare and ivMore, then rlHeader,
     * rlMiddle, rlFooter and titleBar, then eight TextViews from tvName to tvExtra, with rlBottom
     * last. Many neighbours share a type (eight TextViews, four RelativeLayouts), so a swapped
     * argument compiles and binds the wrong view.
     */
    public CurrInfoBinding(Object bindingComponent, View root, int localFieldCount,
                                  TmdImageView avatar,ImageView ivGender, ImageView ivLevel, ImageView ivVip,
                                  ImageView ivShare, ImageView ivMore,
                                  RelativeLayout rlHeader, RelativeLayout rlMiddle,
                                  RelativeLayout rlFooter, WtTitleBar titleBar,
                                  TextView tvName, TextView tvId, TextView tvSignature,
                                  TextView tvFollow, TextView tvFollowing, TextView tvFans,
                                  TextView tvLikes, TextView tvExtra,
                                  RelativeLayout rlBottom) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.ivGender = ivGender;
        this.ivLevel = ivLevel;
        this.ivVip = ivVip;
        this.ivShare = ivShare;
        this.ivMore = ivMore;
        this.rlHeader = rlHeader;
        this.rlMiddle = rlMiddle;
        this.rlFooter = rlFooter;
        this.rlBottom = rlBottom;
        this.tvName = tvName;
        this.tvId = tvId;
        this.tvSignature = tvSignature;
        this.tvFollow = tvFollow;
        this.tvFollowing = tvFollowing;
        this.tvFans = tvFans;
        this.tvLikes = tvLikes;
        this.tvExtra = tvExtra;
        this.titleBar= titleBar;
    }
}
