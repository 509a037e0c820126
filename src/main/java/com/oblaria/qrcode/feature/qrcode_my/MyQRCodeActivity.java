/*
 * Shows the user's own QR code, together with avatar, nickname and an optional invite code.
 * onCreate builds MyQRCodePresenter and calls init. The presenter then pushes data back through
 * showUserInfo, showQrCode and showInviteCode, and these write into the binding. The buttons ask
 * the presenter to save the QR container as an image or to reset the invite code, behind a confirm
 * dialog. The copy button copies the current code to the clipboard. The title-bar icon leads to
 * the scanner through its gated launchChecked, and the scanner links back here the same way.
 */
package com.oblaria.qrcode.feature.qrcode_my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.base.BaseBindingActivity;
import app.click.SafeClickListener;
import com.blankj.utilcode.util.ClipboardUtils;
import app.common2.StringUtils;
import app.dialog.ConfirmDialog;
import app.http3.ImageUrlResolver;
import app.toast.ToastHelper;
import app.utils.ClickUtils;

import com.oblaria.httpclient.model.response.ChangeInviteCodeResp;
import com.oblaria.httpclient.model.response.UserCurrResp;
import com.oblaria.qrcode.R;
import com.oblaria.qrcode.databinding.ActivityQrcodeMyBinding;
import com.oblaria.qrcode.feature.qrcode_decoder.QRCodeDecoderActivity;

import java.io.File;

/**
 * 描述：我的二维码
 */
public class MyQRCodeActivity extends BaseBindingActivity<ActivityQrcodeMyBinding> implements MyQRCodeView {
    public MyQRCodePresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcode_my;
    }

    @Override
    public Integer getBarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public Integer getTitleResId() {
        return R.string.my_qrcode;
    }

    @Override
    public View getTopView() {
        return binding.topView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new MyQRCodePresenter((this));
        presenter.init();
    }

    @Override
    public void onDestroy() {
        // Unlike the scanner screen, super.onDestroy runs before the presenter is destroyed.
        super.onDestroy();

        presenter.destroy();
    }

    @Override
    public void initListeners() {
        binding.titleBar.getIvRight().setOnClickListener(this::onDecodeClick);

        // Avatar and nickname are blanked until showUserInfo supplies the real values.
        binding.avatarView.loadAvatar(null);
        binding.tvNickname.setText("");

        binding.btnSave.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // saveImage is given the whole qrCodeContainer view. A null File means failure and
                // shows the failure toast; any non-null file counts as success.
                File file = presenter.saveImage(binding.qrCodeContainer);
                if (file != null) {
                    ToastHelper.showLong("已成功保存至相册");
                } else {
                    ToastHelper.showLong("下载失败");
                }
            }
        });
        binding.btnChangeInviteCode.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                new ConfirmDialog.ConfirmDialogBuilder("更换邀请码")
                        .setNegativeText("取消")
                        .setPositiveText("更换+复制")
                        .setMessage("请确认是否生成新邀请码并停用\n当前邀请码？")
                        .setCallback(new ConfirmDialog.ConfirmDialogCallback() {
                            @Override
                            public void onConfirm(View v, ConfirmDialog dialog) {
                                // The success toast and the dismissal follow this call directly.
                                // The shown code and the clipboard are updated only when
                                // showInviteCode is called.
                                presenter.resetInviteCode();
                                ToastHelper.showShort("更换+复制成功");
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancel(View v, ConfirmDialog dialog) {
                                dialog.dismiss();
                            }
                        }).build().show(MyQRCodeActivity.this);
            }
        });
    }

    private void onDecodeClick(View v) {
        // 扫码
        if (!ClickUtils.isNotDoubleClick(v)) {
            return;
        }

        QRCodeDecoderActivity.launchChecked(this);
    }

    @Override
    public void showUserInfo(UserCurrResp userInfo) {
        // userInfo is dereferenced without a null check, so the caller must pass a non-null value.
        binding.avatarView.loadAvatar(ImageUrlResolver.resolveImageUrl(userInfo.avatar));
        binding.tvNickname.setText(StringUtils.toStringOrEmpty(userInfo.nick));
        // Invite controls appear only with a non-empty code, a non-null permission and
        // getInvite() == 1. Otherwise all three are hidden.
        if (!TextUtils.isEmpty(userInfo.invitecode) &&
                userInfo.permission != null && userInfo.permission.getInvite() == 1) {
            binding.tvInviteCode.setVisibility(View.VISIBLE);
            binding.btnChangeInviteCode.setVisibility(View.VISIBLE);
            binding.btnCopyInviteCode.setVisibility(View.VISIBLE);
            binding.tvInviteCode.setText("邀请码：" + userInfo.invitecode);
            // The listener captures this userInfo, so it copies the code as it was here until
            // showInviteCode installs a new listener.
            binding.btnCopyInviteCode.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    ClipboardUtils.copyText(userInfo.invitecode);
                    ToastHelper.showShort("复制邀请码成功！");
                }
            });
        } else {
            binding.tvInviteCode.setVisibility(View.GONE);
            binding.btnChangeInviteCode.setVisibility(View.GONE);
            binding.btnCopyInviteCode.setVisibility(View.GONE);
        }
    }

    @Override
    public void showInviteCode(ChangeInviteCodeResp changeInviteCodeResp) {
        // Visibility is left untouched, so controls that showUserInfo hid stay hidden. A code
        // "ABC" displays as "邀请码：ABC".
        binding.tvInviteCode.setText("邀请码：" + changeInviteCodeResp.getInviteCode());
        // The new code goes to the clipboard at once, without a toast, because onConfirm already
        // showed one.
        ClipboardUtils.copyText(changeInviteCodeResp.getInviteCode());
        // Replaces the copy listener set in showUserInfo, so later copies use the new code.
        binding.btnCopyInviteCode.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                ClipboardUtils.copyText(changeInviteCodeResp.getInviteCode());
                ToastHelper.showShort("复制邀请码成功！");
            }
        });
    }

    @Override
    public void showQrCode(Bitmap qrCode) {
        // The bitmap is shown as given, and the ImageView treats null as clearing the image.
        binding.qrCodeImage.setImageBitmap(qrCode);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MyQRCodeActivity.class);
        context.startActivity(intent);
    }

    public static void launchChecked(final Context context) {
        // Unlike the scanner, this screen has no ungated launch besides start.
        MyQRCodePresenter.runChecked(() -> start(context));
    }
}
