/*
 * Applies a translucent white ShadowUtils shadow to a view; the second, fainter color is for the
 * pressed state.
 */
package app.debugview;

import android.view.View;

import com.blankj.utilcode.util.ShadowUtils;

public class ViewStyler {
  public static void applyStyle(View root) {
    ShadowUtils.apply(root, new ShadowUtils.Config()
            .setShadowColor(0xC0FFFFFF, 0x60FFFFFF));
  }
}
