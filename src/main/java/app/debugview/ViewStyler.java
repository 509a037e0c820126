package app.debugview;

import android.view.View;

import app.common.ViewAnimator;

public class ViewStyler {
  public static void applyStyle(View root) {
    // Two translucent whites, with alpha bytes 0xC0 (192) and 0x60 (96).
    ViewAnimator.apply(root, new ViewAnimator.StyleBuilder()
            .defaults()
            .colors(0xC0FFFFFF, 0x60FFFFFF));
  }
}
