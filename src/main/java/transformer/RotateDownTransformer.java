package transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages turn about their bottom edge as they slide.
 */
public class RotateDownTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(page.getHeight());
        page.setRotation(-15f * position);
    }
}
