/*
 * Sets alpha, horizontal offset, scale and rotation back to neutral on every frame, whatever the
 * position, so pages just slide side by side.
 */
package transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages slide side by side, unchanged.
 */
public class DefaultTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(1);
        page.setTranslationX(0);
        page.setScaleX(1);
        page.setScaleY(1);
        page.setRotation(0);
    }
}
