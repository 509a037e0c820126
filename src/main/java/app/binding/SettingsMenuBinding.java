/*
 * Holds the views of a settings menu: a container, a cover image, seven item icons, five item
 * rows, title, subtitle and value labels and an arrow icon. The constructor stores each view a
 * subclass passes in; no state or logic lives here.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblaria.androidutils.widget.imageview.TmdImageView;

public abstract class SettingsMenuBinding extends ViewDataBinding {

    public final FrameLayout flContainer;

    public final TmdImageView ivCover;

    public final ImageView ivItem1;

    public final ImageView ivItem2;

    public final ImageView ivItem3;

    public final ImageView ivItem4;

    public final ImageView ivItem5;

    public final ImageView ivItem6;

    public final ImageView ivItem7;

    public final RelativeLayout rlItem1;

    public final RelativeLayout rlItem2;

    public final RelativeLayout rlItem3;

    public final RelativeLayout rlItem4;

    public final RelativeLayout rlItem5;

    public final TextView tvSubtitle;

    public final TextView tvTitle;

    public final TextView tvValue;

    public final ImageView ivArrow;

    /**
     * Parameters follow declaration order, with ivArrow last after the labels. ivItem1 to ivItem7
     * and ivArrow are all ImageViews and the rows all RelativeLayouts, so arguments shifted by one
     * still compile and bind each field to its neighbour's view.
     */
    public SettingsMenuBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout flContainer, TmdImageView ivCover, ImageView ivItem1, ImageView ivItem2, ImageView ivItem3, ImageView ivItem4, ImageView ivItem5, ImageView ivItem6, ImageView ivItem7, RelativeLayout rlItem1, RelativeLayout rlItem2, RelativeLayout rlItem3, RelativeLayout rlItem4, RelativeLayout rlItem5, TextView tvSubtitle, TextView tvTitle, TextView tvValue, ImageView ivArrow) {
        super(bindingComponent, root, localFieldCount);
        this.flContainer = flContainer;
        this.ivCover = ivCover;
        this.ivItem1 = ivItem1;
        this.ivItem2 = ivItem2;
        this.ivItem3 = ivItem3;
        this.ivItem4 = ivItem4;
        this.ivItem5 = ivItem5;
        this.ivItem6 = ivItem6;
        this.ivItem7 = ivItem7;
        this.rlItem1 = rlItem1;
        this.rlItem2 = rlItem2;
        this.rlItem3 = rlItem3;
        this.rlItem4 = rlItem4;
        this.rlItem5 = rlItem5;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
        this.tvValue = tvValue;
        this.ivArrow = ivArrow;
    }
}
