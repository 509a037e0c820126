/*
 * Gives a QMUILinearLayout a fixed rounded shadow. Each of the three constructors calls super and
 * then initShadow, which sets a 15dp radius, a 14dp shadow elevation, a blue colour and 0.25
 * alpha.
 */
package com.oblaria.androidutils.widget.qmui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.qmuiteam.qmui.layout.QMUILinearLayout;

import app.common2.DisplayUtils;

/**
 * 带阴影的 QMUILinearLayout
 */
public class TmdShadowLayout extends QMUILinearLayout {

  public TmdShadowLayout(Context context) {
    super(context);
    initShadow(context, null, 0);
  }

  public final void initShadow(Context context, AttributeSet attrs, int defStyleAttr) {
    // All values are constants, so XML attributes cannot change the shadow; the attrs and
    // defStyleAttr parameters are not read.
    setRadiusAndShadow(DisplayUtils.dpToPx(15f),
        0,
        DisplayUtils.dpToPx(14f),
        Color.BLUE,
        0.25f);
  }

  public TmdShadowLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    initShadow(context, attrs, 0);
  }

  public TmdShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initShadow(context, attrs, defStyleAttr);
  }
}
