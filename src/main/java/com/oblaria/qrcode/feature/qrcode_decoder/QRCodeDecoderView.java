/*
 * Lets the scanner presenter reach the screen: the result text view, the ZXing scanner view and
 * the hosting activity.
 */
package com.oblaria.qrcode.feature.qrcode_decoder;

import android.widget.TextView;

import app.base.BaseActivity;
import app.mvp2.BaseView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

public interface QRCodeDecoderView extends BaseView {
    void initListeners();

    TextView getResultView();

    ZXingView getZXingView();

    BaseActivity getActivity();
}
