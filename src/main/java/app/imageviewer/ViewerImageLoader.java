/*
 * Draws the image browser's pictures with Glide and ignores the bottom and top overlay views.
 */
package app.imageviewer;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import imagebrowser.ImageEngine;

/**
 * Draws the browser's pictures with Glide.
 */
public class ViewerImageLoader implements ImageEngine {

    @Override
    public void loadImage(Context context, String url, ImageView imageView, View bottomLayout, View topLayout) {
        // Glide.with(context) ties the load to the lifecycle of that context.
        Glide.with(context).load(url).into(imageView);
    }
}
