/*
 * init draws the QR code at once from the current user id. It then fetches the current user and
 * passes the answer to the view. resetInviteCode asks the server for a new invite code and shows
 * it. saveImage draws a view into a bitmap and saves it to the album. Each request is tagged with
 * this presenter so destroy can cancel it. destroy also clears view, which every success callback
 * checks before use.
 */
package com.oblaria.qrcode.feature.qrcode_my;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.blankj.utilcode.util.ImageUtils;
import com.oblaria.httpclient.model.request.ChangeInviteCodeReq;
import com.oblaria.httpclient.model.request.UserCurrReq;
import com.oblaria.httpclient.model.response.ChangeInviteCodeResp;
import com.oblaria.httpclient.model.response.UserCurrResp;

import java.io.File;

import app.http.TmdHttpClient;
import app.http2.BaseResponseCallback;
import app.http3.HttpSettings;
import app.qrcode.QrCodeEncoder;
import app.toast.ToastHelper;

/**
 * My QR code: the signed-in user's avatar, nick and invite code, and a QR code that the scanner
 * reads back as this user ("uid:" and the user id).
 */
public class MyQRCodePresenter {

    /**
     * QRCodeDecoderPresenter also uses this prefix: it strips it from scanned text to get the user
     * id.
     */
    public static final String USER_PREFIX = "uid:";
    /**
     * This size is passed to the encoder for the QR bitmap.
     */
    public static final int QR_SIZE = 600;

    public MyQRCodeView view;

    public MyQRCodePresenter(MyQRCodeView view) {
        this.view = view;
    }

    /** Opens the screen only for a signed-in user. */
    public static void runChecked(Runnable runnable) {
        // A current user id of 0 means no one is signed in, so the runnable never runs.
        if (HttpSettings.getCurrUserId() == 0) {
            ToastHelper.showShort("请先登录");
            return;
        }
        runnable.run();
    }

    public void init() {
        // User 42 gives "uid:42", encoded at QR_SIZE in black on white with a null logo. The code
        // is drawn before the request, so it still shows if the user request fails.
        view.showQrCode(QrCodeEncoder.encodeQrWithLogo(USER_PREFIX + HttpSettings.getCurrUserId(), QR_SIZE, Color.BLACK, Color.WHITE, null));
        new UserCurrReq().setTag(this).post(new BaseResponseCallback<UserCurrResp>() {
            @Override
            public void onSuccess(UserCurrResp resp) {
                if (view != null) {
                    view.showUserInfo(resp);
                }
            }

            @Override
            public void onFailure(String error) {
                ToastHelper.showLong(error);
            }
        });
    }

    public void resetInviteCode() {
        new ChangeInviteCodeReq().setTag(this).post(new BaseResponseCallback<ChangeInviteCodeResp>() {
            @Override
            public void onSuccess(ChangeInviteCodeResp resp) {
                if (view != null) {
                    view.showInviteCode(resp);
                }
            }

            @Override
            public void onFailure(String error) {
                ToastHelper.showLong(error);
            }
        });
    }

    /** Saves what the view shows into the album; null when that failed. */
    public File saveImage(View container) {
        // A view that has not been laid out has zero width or height, and createBitmap rejects
        // that. Such a view returns null and nothing is saved.
        if (container.getWidth() == 0 || container.getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(container.getWidth(), container.getHeight(), Bitmap.Config.ARGB_8888);
        // The bitmap gets whatever the container currently draws, including its children.
        container.draw(new Canvas(bitmap));
        return ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG);
    }

    public void destroy() {
        TmdHttpClient.cancel(this);
        view = null;
    }
}
