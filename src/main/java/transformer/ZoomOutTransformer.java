/*
 * Enlarges each page about its centre as it moves off, fading it out.
 */
package transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages grow out towards the viewer as they leave.
 */
public class ZoomOutTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // At position 0 scale and alpha are 1. At ±0.5 scale is 1.5 and alpha 0.5. Beyond one page
        // away, alpha is 0.
        float scale = 1f + Math.abs(position);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setAlpha(position < -1f || position > 1f ? 0f : 1f - (scale - 1f));
    }
}
