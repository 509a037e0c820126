/*
 * Subclass of Fresco's SimpleDraweeView whose three constructors each end in applyDefaults, so a
 * new view starts with a solid colour placeholder. It adds helpers to load a drawable resource by
 * its id, to swap the placeholder colour and to round the corners. loadResource removes the
 * placeholder before it attaches a new controller, so only the resource itself is drawn.
 */
package com.oblaria.audiorecord.internal;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import com.facebook.drawee.backends.pipeline.Fresco;

import com.facebook.drawee.generic.RoundingParams;

import app.common2.DisplayUtils;

import res.ResourceColors;

public class WtImageView extends SimpleDraweeView {

    public WtImageView(Context context) {
        super(context);

        applyDefaults(context, null);
    }

    public WtImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyDefaults(context, attrs);
    }

    public WtImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        applyDefaults(context, attrs);
    }


    private void applyDefaults (Context context, AttributeSet attrs)
    {
        // ResourceColors.placeholderColor is passed as a colour resource id. setPlaceholder
        // resolves it through getResources() into a ColorDrawable.
        setPlaceholder(ResourceColors.placeholderColor);
    }

    public void loadResource(int resId, boolean allowAutoPlay)
    {
        // Clearing the placeholder here leaves the view empty until the resource image arrives,
        // rather than showing the colour.
        getHierarchy().setPlaceholderImage (null);

        // res:// URI pointing at the resource id
        Uri uri = new Uri.Builder()
                .scheme("res")
                .path(String.valueOf(resId))
                .build();

        // Passing the current controller lets Fresco reuse it. allowAutoPlay decides whether an
        // animated resource starts by itself once it loads.
        DraweeController ctrl = Fresco.newDraweeControllerBuilder ()
                .setOldController (getController ())
                .setUri (uri)
                .setAutoPlayAnimations (allowAutoPlay)
                .build ();

        setController (ctrl);
    }


    public void setPlaceholder (final int placeholderResId)
    {
        getHierarchy().setPlaceholderImage(new ColorDrawable(getResources().getColor(placeholderResId)));
    }

    public void setRoundRadius (final float cornerRadius)
    {
        // RoundingParams.fromCornersRadius gives all four corners the same radius, the value
        // returned by DisplayUtils.dpToPx.
        getHierarchy ().setRoundingParams (RoundingParams.fromCornersRadius(DisplayUtils.dpToPx (cornerRadius)));
    }

}
