/*
 * Holds the five views of a search bar for a concrete binding to fill: root layout, back control,
 * search and more icons, and title text. Unlike the login, top bar and user info bases, the root
 * layout itself is one of the fields, so a subclass passes its slot-0 view through this
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * 搜索条
 */
public abstract class SearchBarBaseBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView backIcon;
    @NonNull
    public final AppCompatImageView moreIcon;
    @NonNull
    public final AppCompatImageView searchIcon;
    @NonNull
    public final TextView titleText;

    /**
     * backIcon is typed AppCompatTextView rather than an image view, so a subclass must pass a
     * text view for it. Parameters are stored in the order given.
     */
    public SearchBarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , AppCompatTextView backIcon
        , AppCompatImageView moreIcon
        , AppCompatImageView searchIcon
        , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.backIcon = backIcon;
        this.moreIcon = moreIcon;
        this.searchIcon = searchIcon;
        this.titleText = titleText;
    }

}
