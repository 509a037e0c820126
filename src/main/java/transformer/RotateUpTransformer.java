package transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages turn about their top edge as they slide.
 */
public class RotateUpTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(0);
        page.setTranslationX(0);
        page.setRotation(15f * position);
    }
}
