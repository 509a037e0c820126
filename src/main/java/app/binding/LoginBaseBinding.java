/*
 * Declares the twelve views of a login form for a concrete binding to fill. The views are: account
 * and password edit texts with their labels and line views, login and forgotten-password texts, a
 * register tip, a page description, and logo and background images. The constructor passes root
 * and field count to ViewDataBinding and stores each view exactly as given.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.oblaria.androidutils.widget.edittext.TmdEditText;

public abstract class LoginBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView loginButton;
    @NonNull
    public final TextView forgetPwdButton;
    @NonNull
    public final TmdEditText accountEdit;
    @NonNull
    public final TmdEditText passwordEdit;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final ImageView topBgImage;
    @NonNull
    public final TextView registerTip;
    @NonNull
    public final TextView emailLabel;
    @NonNull
    public final TextView pageDesc;
    @NonNull
    public final TextView pwdLabel;
    @NonNull
    public final View emailLine;
    @NonNull
    public final View pwdLine;

    public LoginBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView loginButton
        , TextView forgetPwdButton
        , TmdEditText accountEdit
        , TmdEditText passwordEdit
        , ImageView logoImage
        , ImageView topBgImage
        , TextView registerTip
        , TextView emailLabel
        , TextView pageDesc
        , TextView pwdLabel
        , View emailLine
        , View pwdLine
    ) {
        // The super call must come first in Java. The fields are then assigned one to one from the
        // parameters.
        super(_bindingComponent, _root, _localFieldCount);
        this.loginButton = loginButton;
        this.forgetPwdButton = forgetPwdButton;
        this.accountEdit = accountEdit;
        this.passwordEdit = passwordEdit;
        this.logoImage = logoImage;
        this.topBgImage = topBgImage;
        this.registerTip = registerTip;
        this.emailLabel = emailLabel;
        this.pageDesc = pageDesc;
        this.pwdLabel = pwdLabel;
        this.emailLine = emailLine;
        this.pwdLine = pwdLine;
    }

}
