/*
 * Runs the scanner screen. attachView makes this presenter the ZXing delegate, and onStart and
 * onStop switch the camera and spot detection on and off. A camera hit (onScanQRCodeSuccess) and
 * an album pick (selectFromAlbum, then onActivityResult decoding the picture) both end in
 * handleResult. handleResult shows the text and acts on its prefix. onDestroy cancels requests
 * tagged with this presenter and clears view, and handleResult checks view for null before using
 * it.
 */
package com.oblaria.qrcode.feature.qrcode_decoder;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.base.chat.feature.user.detail.UserDetailActivity;
import com.blankj.utilcode.util.PermissionUtils;
import com.oblaria.httpclient.model.request.GroupAddReq;
import com.oblaria.qrcode.feature.qrcode_my.MyQRCodePresenter;

import java.io.InputStream;

import app.http.TmdHttpClient;
import app.http2.BaseResponseCallback;
import app.qrcode.BarcodeDecoder;
import app.toast.ToastHelper;
import cn.bingoogolapple.qrcode.core.QRCodeView;

/**
 * The scanner: reads QR codes from the camera or from a picture of the album. A user's code
 * ("uid:" and the id) opens that user's page; a group's code ("groupid:" and the id) asks to join
 * the group; any other text is only shown.
 */
public class QRCodeDecoderPresenter implements QRCodeView.Delegate {

    /**
     * onActivityResult ignores any result that carries a different request code.
     */
    public static final int REQUEST_ALBUM = 2001;
    /**
     * The scanner strips this prefix and uses the rest as the id of the group to join.
     */
    public static final String GROUP_PREFIX = "groupid:";

    public QRCodeDecoderView view;

    public QRCodeDecoderPresenter(QRCodeDecoderView view) {
        this.view = view;
    }

    /** Opens the scanner once the camera may be used. */
    public static void runChecked(Runnable runnable) {
        // The runnable runs only when the camera permission is granted. On denial the user only
        // sees a toast and the scanner does not open.
        PermissionUtils.permission(Manifest.permission.CAMERA)
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        runnable.run();
                    }

                    @Override
                    public void onDenied() {
                        ToastHelper.showShort("请允许使用相机");
                    }
                }).request();
    }

    /**
     * This call must come before onStart; until then the ZXing view has no delegate to report
     * results to. It replaces the view given to the constructor.
     */
    public void attachView(QRCodeDecoderView view) {
        this.view = view;
        view.getZXingView().setDelegate(this);
    }

    public void onStart() {
        view.getZXingView().startCamera();
        view.getZXingView().startSpotAndShowRect();
    }

    public void onStop() {
        view.getZXingView().stopCamera();
    }

    /**
     * The ZXing view is released first, then the requests tagged with this presenter are
     * cancelled. Clearing view last makes any late handleResult call return early.
     */
    public void onDestroy() {
        view.getZXingView().onDestroy();
        TmdHttpClient.cancel(this);
        view = null;
    }

    public void selectFromAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, another request, or a result without a content URI returns silently
        // and shows nothing.
        if (requestCode != REQUEST_ALBUM || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Bitmap bitmap = null;
        // try-with-resources closes the stream. Any failure to open or decode is printed and
        // leaves bitmap null.
        try (InputStream in = view.getActivity().getContentResolver().openInputStream(data.getData())) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null bitmap skips the decoder, and handleResult then shows the not-recognized message.
        handleResult(bitmap == null ? null : BarcodeDecoder.decodeText(bitmap));
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        handleResult(result);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        view.getResultView().setText("打开相机出错");
    }

    public void handleResult(String text) {
        if (view == null) {
            return;
        }
        // Both null and empty text land here.
        if (TextUtils.isEmpty(text)) {
            view.getResultView().setText("未识别到二维码");
            return;
        }
        view.getResultView().setText(text);
        // "uid:42" opens the page of user "42", and "groupid:7" posts a request to join group "7".
        // Any other text, such as "hello", is only shown.
        if (text.startsWith(MyQRCodePresenter.USER_PREFIX)) {
            UserDetailActivity.start(view.getActivity(), text.substring(MyQRCodePresenter.USER_PREFIX.length()));
        } else if (text.startsWith(GROUP_PREFIX)) {
            joinGroup(text.substring(GROUP_PREFIX.length()));
        }
    }

    public void joinGroup(String groupId) {
        // The request is tagged with this presenter, so onDestroy cancels it. On success the
        // server's text is shown, or a default message when that text is empty.
        new GroupAddReq(groupId, "", null).setTag(this).post(new BaseResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                ToastHelper.showShort(TextUtils.isEmpty(data) ? "已申请加入群聊" : data);
            }

            @Override
            public void onFailure(String error) {
                ToastHelper.showLong(error);
            }
        });
    }
}
