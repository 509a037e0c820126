/*
 * Holds the views shared by a third-party login layout, namely two images, a title and two
 * dividers, and leaves view-model assignment to subclasses through the abstract setter.
 */
package account.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.base.account.widget.ThirdPartyLoginView;

public abstract class ThirdPartyLoginBaseBinding extends ViewDataBinding {
    /**
     * This field is neither final nor set by the constructor, so it stays null until something
     * assigns it.
     */
    public ThirdPartyLoginView thirdPartyLoginView;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final TextView titleText;
    public final View firstDivider;
    public final View secondDivider;

    public ThirdPartyLoginBaseBinding(Object object, View root, int localFieldCount,
                                      ImageView firstImage, ImageView secondImage,
                                      TextView titleText, View firstDivider, View secondDivider) {
        super(object, root, localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.titleText = titleText;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
    }

    public abstract void setViewModel(ThirdPartyLoginView viewModel);
}
