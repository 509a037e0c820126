/*
 * Holds the four views of a media list item: two icons, a TmdImageView and an UploadStatusLayout.
 * It also creates a binding of this type by inflating the item_img_vid layout. Subclasses supply
 * the views through the constructor, and the static inflate overloads build an instance from a
 * LayoutInflater.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.base.chat.widget.UploadStatusLayout;
import com.oblaria.androidutils.widget.imageview.TmdImageView;
import com.chat.app.R;

public abstract class ItemImageVideoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView deleteIcon;
    @NonNull
    public final ImageView sourceIcon;
    @NonNull
    public final TmdImageView mediaImage;
    @NonNull
    public final UploadStatusLayout uploadStatusLayout;

    /**
     * Parameter order differs from field order. sourceIcon comes last here though declared second,
     * so callers pass the delete icon, media image, upload layout and then the source icon.
     */
    public ItemImageVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView deleteIcon
        , TmdImageView mediaImage
        , UploadStatusLayout uploadStatusLayout
        , ImageView sourceIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteIcon = deleteIcon;
        this.sourceIcon = sourceIcon;
        this.mediaImage = mediaImage;
        this.uploadStatusLayout = uploadStatusLayout;
    }

    /** This Standard recommended overloaded <code>inflate()</code> methods */
    @NonNull
    public static ItemImageVideoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent, which is null if none was set, and
        // delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(
     * LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static ItemImageVideoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // Inflates R.layout.item_img_vid into root, attaching only when attachToRoot is true. It
        // returns the binding the data binding mapper creates for that layout, cast to this type.
        return ViewDataBinding.<ItemImageVideoBinding>inflateInternal(inflater, R.layout.item_img_vid, root, attachToRoot, component);
    }

}
