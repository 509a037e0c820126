/*
 * Loads an image from a URL and sets it as a TextView's left compound drawable.
 */
package app.utils;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import app.common2.DisplayUtils;
import com.blankj.utilcode.util.ThreadUtils;
import app.http3.ImageUrlResolver;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class TextViewDrawableUtils {
    public static void setDrawableFromUrl(TextView textView, String picUrl) {
        String url = ImageUrlResolver.resolveImageUrl(picUrl);
        // Loaded with the application context, so the request follows the app's lifecycle rather
        // than the view's.
        com.bumptech.glide.Glide.with(com.blankj.utilcode.util.Utils.getApp()).asDrawable().load(url).into(new SimpleTarget<Drawable>() {
            @Override public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                // setCompoundDrawables uses the drawable's bounds as given, so they are fixed here
                // to 32 by 22 dp first.
                drawable.setBounds(0, 0, DisplayUtils.dpToPx(32), DisplayUtils.dpToPx(22));
                // Posts the update to the main thread, because views may only be changed there.
                // The top, right and bottom drawables are cleared.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override public void run() {
                        textView.setCompoundDrawables(drawable, null, null, null);
                    }
                });
            }
        });
    }
}
