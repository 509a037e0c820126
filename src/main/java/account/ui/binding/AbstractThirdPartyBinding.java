/*
 * Binding base for a layout with three images, a shadow container, a title and subtitle, three
 * action texts and two dividers. It keeps these views as final fields and exposes a
 * ThirdPartyViewModel variable whose setter is left to a concrete subclass.
 */
package account.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblaria.androidutils.widget.qmui.TmdShadowLayout;
import account.viewmodel.ThirdPartyViewModel;

public abstract class AbstractThirdPartyBinding extends ViewDataBinding {

    /**
     * Not final and never written in this class, so it holds null until a subclass or caller
     * assigns it.
     */
    public ThirdPartyViewModel mViewModel;

    public final ImageView mIvLeft;
    public final ImageView mIvCenter;
    public final ImageView mIvRight;
    public final TmdShadowLayout mLayoutShadow;
    public final TextView mTvTitle;
    public final TextView mTvSubtitle;
    public final TextView mTvAction1;
    public final TextView mTvAction2;
    public final TextView mTvAction3;
    public final View mDividerTop;
    public final View mDividerBottom;

    public AbstractThirdPartyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView mIvLeft, ImageView mIvCenter, ImageView mIvRight, TmdShadowLayout mLayoutShadow
        , TextView mTvTitle, TextView mTvSubtitle, TextView mTvAction1, TextView mTvAction2
        , TextView mTvAction3, View mDividerTop, View mDividerBottom) {
        // The field count tells the data binding base how many observable fields the subclass
        // registers; each view argument is stored unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.mIvLeft = mIvLeft;
        this.mIvCenter = mIvCenter;
        this.mIvRight = mIvRight;
        this.mLayoutShadow = mLayoutShadow;
        this.mTvTitle = mTvTitle;
        this.mTvSubtitle = mTvSubtitle;
        this.mTvAction1 = mTvAction1;
        this.mTvAction2 = mTvAction2;
        this.mTvAction3 = mTvAction3;
        this.mDividerTop = mDividerTop;
        this.mDividerBottom = mDividerBottom;
    }

    public abstract void setViewModel(ThirdPartyViewModel ViewModel);

}
