/*
 * Abstract binding for the QR decoding screen that exposes the screen's views as final fields. A
 * subclass finds the views and passes them to the constructor.
 */
package com.oblaria.qrcode.databinding;

import androidx.databinding.ViewDataBinding;

import android.widget.TextView;
import android.view.View;
import com.oblaria.androidutils.widget.titlebar.WtTitleBar;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

/**
 * Views of the layout activity_qrcode_decoder.
 */
public abstract class ActivityQrcodeDecoderBinding extends ViewDataBinding {
    public final View topView;
    public final WtTitleBar titleBar;
    public final ZXingView zxingView;
    public final TextView tvResult;
    public final View btnMyQrCode;

    public ActivityQrcodeDecoderBinding(Object bindingComponent, View root, int localFieldCount, View topView, WtTitleBar titleBar, ZXingView zxingView, TextView tvResult, View btnMyQrCode) {
        // The parent stores the binding component, the root view and the count of observed fields;
        // the subclass passes 0.
        super(bindingComponent, root, localFieldCount);
        this.topView = topView;
        this.titleBar = titleBar;
        this.zxingView = zxingView;
        this.tvResult = tvResult;
        this.btnMyQrCode = btnMyQrCode;
    }
}
