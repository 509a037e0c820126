/*
 * Lets MyQRCodePresenter push results to the screen: the current user's info, the new invite code
 * from the server, and the QR bitmap.
 */
package com.oblaria.qrcode.feature.qrcode_my;

import android.graphics.Bitmap;

import com.oblaria.httpclient.model.response.ChangeInviteCodeResp;
import com.oblaria.httpclient.model.response.UserCurrResp;

import app.mvp2.BaseView;

public interface MyQRCodeView extends BaseView {
    void initListeners();

    void showUserInfo(UserCurrResp userInfo);

    void showInviteCode(ChangeInviteCodeResp changeInviteCodeResp);

    void showQrCode(Bitmap qrCode);
}
