/*
 * Abstract binding for the personal QR code screen. It holds ten views as final fields, from the
 * title bar and avatar to the invite-code and save buttons. The constructor, called by a subclass,
 * sets each field once.
 */
package com.oblaria.qrcode.databinding;

import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.TextView;
import com.oblaria.androidutils.widget.imageview.TmdImageView;
import android.view.View;
import com.oblaria.androidutils.widget.titlebar.WtTitleBar;

/**
 * Views of the layout activity_qrcode_my.
 */
public abstract class ActivityQrcodeMyBinding extends ViewDataBinding {
    public final View topView;
    public final WtTitleBar titleBar;
    public final View qrCodeContainer;
    public final TmdImageView avatarView;
    public final TextView tvNickname;
    public final ImageView qrCodeImage;
    public final TextView tvInviteCode;
    public final View btnChangeInviteCode;
    public final View btnCopyInviteCode;
    public final View btnSave;

    /**
     * Arguments after localFieldCount must follow the field order. Several of them are plain View,
     * so a swapped pair still compiles but binds the wrong views.
     */
    public ActivityQrcodeMyBinding(Object bindingComponent, View root, int localFieldCount, View topView, WtTitleBar titleBar, View qrCodeContainer, TmdImageView avatarView, TextView tvNickname, ImageView qrCodeImage, TextView tvInviteCode, View btnChangeInviteCode, View btnCopyInviteCode, View btnSave) {
        // localFieldCount goes straight to the parent along with the component and the root.
        super(bindingComponent, root, localFieldCount);
        this.topView = topView;
        this.titleBar = titleBar;
        this.qrCodeContainer = qrCodeContainer;
        this.avatarView = avatarView;
        this.tvNickname = tvNickname;
        this.qrCodeImage = qrCodeImage;
        this.tvInviteCode = tvInviteCode;
        this.btnChangeInviteCode = btnChangeInviteCode;
        this.btnCopyInviteCode = btnCopyInviteCode;
        this.btnSave = btnSave;
    }
}
