/*
 * Shrinks pages near the centre down to no less than 85% and fades them to half opacity. Pages
 * beyond one width away are left unchanged.
 */
package transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages shrink a little and fade while they slide.
 */
public class ZoomOutSlideTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position >= -1 && position <= 1) {
            float scale = Math.max(0.85f, 1 - Math.abs(position));
            float margin = page.getHeight() * (1 - scale) / 2;
            page.setTranslationX(position < 0 ? margin / 2 : -margin / 2);
            page.setScaleX(scale);
            page.setScaleY(scale);
            // Maps scale 0.85 to 1 onto alpha 0.5 to 1: at position 0.1 scale is 0.9 and alpha is
            // about 0.67.
            page.setAlpha(0.5f + (scale - 0.85f) / 0.15f * 0.5f);
        }
    }
}
