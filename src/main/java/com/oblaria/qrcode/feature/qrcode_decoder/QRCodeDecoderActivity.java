/*
 * Hosts the QR-code scanning screen and hands its work to QRCodeDecoderPresenter. The presenter is
 * created and attached in onCreate, and the activity lifecycle is forwarded to it. onStart calls
 * the presenter after super, while onStop and onDestroy call the presenter before super. Through
 * the QRCodeDecoderView methods the presenter reaches the result TextView and the ZXingView. Other
 * screens enter through launchChecked, which lets the presenter's runChecked gate the start.
 */
package com.oblaria.qrcode.feature.qrcode_decoder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.base.BaseBindingActivity;
import app.click.SafeClickListener;
import app.utils.ClickUtils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.oblaria.qrcode.R;
import com.oblaria.qrcode.databinding.ActivityQrcodeDecoderBinding;
import com.oblaria.qrcode.feature.qrcode_my.MyQRCodeActivity;

/**
 * 描述：扫二维码
 */
public class QRCodeDecoderActivity extends BaseBindingActivity<ActivityQrcodeDecoderBinding> implements QRCodeDecoderView {
    public QRCodeDecoderPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcode_decoder;
    }

    @Override
    public Integer getBarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public Integer getTitleResId() {
        return R.string.scan_qrcode;
    }

    @Override
    public View getTopView() {
        return binding.topView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on without checking the request code; the presenter decides which
        // ones it handles.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter must exist before onStart, which forwards to it.
        presenter = new QRCodeDecoderPresenter(this);
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        // The presenter is torn down before the base class, in the same order as onStop.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onStop() {
        presenter.onStop();
        super.onStop();
    }

    @Override
    public void initListeners() {
        // Listeners read presenter only when clicked, so it does not matter whether presenter is
        // set when this runs.
        binding.titleBar.getTvRight().setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                presenter.selectFromAlbum(QRCodeDecoderActivity.this.getActivity());
            }
        });

        binding.btnMyQrCode.setOnClickListener(this::onMyQrCodeClick);
    }

    private void onMyQrCodeClick(View v) {
        // 我的二维码
        if (!ClickUtils.isNotDoubleClick(v)) {
            return;
        }

        MyQRCodeActivity.launchChecked(this);
    }

    @Override
    public TextView getResultView() {
        return binding.tvResult;
    }

    @Override
    public ZXingView getZXingView() {
        return binding.zxingView;
    }

    /**
     * Opens the screen directly, with no gate.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, QRCodeDecoderActivity.class);
        context.startActivity(intent);
    }

    public static void launchChecked(final Context context) {
        // runChecked receives the launch as a lambda and decides whether it runs.
        QRCodeDecoderPresenter.runChecked(() -> launch(context));
    }

    public static void launch(final Context context) {
        start(context);
    }
}
