/*
 * Abstract binding base for a login layout that holds fourteen views, which a subclass constructor
 * passes in a fixed order, plus a LoginActivity variable that subclasses accept through
 * setActivity. Go by the field types rather than the names: for example, mLayoutAccount is an
 * ImageView and mDivider is a ThirdPartyLoginView.
 */
package account.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.base.account.feature.login.LoginActivity;
import com.base.account.widget.ThirdPartyLoginView;
import com.oblaria.androidutils.widget.edittext.TmdEditText;
import com.oblaria.androidutils.widget.qmui.TmdShadowLayout;

public abstract class BaseLoginBinding extends ViewDataBinding {
    public final TmdEditText mEtAccount;
    public final TmdEditText mEtPassword;
    public final TmdShadowLayout mIvClearAccount;
    public final ImageView mLayoutAccount;
    public final TmdShadowLayout mLayoutLoginBtn;
    public final TmdShadowLayout mLayoutRegister;
    public final TmdShadowLayout mLayoutCodeLogin;
    public final FrameLayout mToolbar;
    public final ThirdPartyLoginView mDivider;
    public final TextView mTvCodeLogin;
    public final TextView mLayoutPassword;
    public final TextView mLayoutTip;
    public final TextView mTvTopRight;
    public final TextView mLayoutThirdParty;
    /**
     * Not assigned in this class; it stays null until set from outside.
     */
    public LoginActivity mActivity;

    public BaseLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TmdEditText mEtAccount
        , TmdEditText mEtPassword
        , TmdShadowLayout mIvClearAccount
        , ImageView mLayoutAccount
        , TmdShadowLayout mLayoutLoginBtn
        , TmdShadowLayout mLayoutRegister
        , TmdShadowLayout mLayoutCodeLogin
        , FrameLayout mToolbar
        , ThirdPartyLoginView mDivider
        , TextView mTvCodeLogin
        , TextView mLayoutPassword
        , TextView mLayoutTip
        , TextView mTvTopRight
        , TextView mLayoutThirdParty
    ) {
        // _localFieldCount is handed to ViewDataBinding, which sizes the slots for observed fields
        // that a subclass later registers.
        super(_bindingComponent, _root, _localFieldCount);
        // Each view parameter is stored in the field of the same name, so a subclass must pass its
        // views in exactly the declared parameter order; several share a type and would compile if
        // swapped.
        this.mEtAccount = mEtAccount;
        this.mEtPassword = mEtPassword;
        this.mIvClearAccount = mIvClearAccount;
        this.mLayoutAccount = mLayoutAccount;
        this.mLayoutLoginBtn = mLayoutLoginBtn;
        this.mLayoutRegister = mLayoutRegister;
        this.mLayoutCodeLogin = mLayoutCodeLogin;
        this.mToolbar = mToolbar;
        this.mDivider = mDivider;
        this.mTvCodeLogin = mTvCodeLogin;
        this.mLayoutPassword = mLayoutPassword;
        this.mLayoutTip = mLayoutTip;
        this.mTvTopRight = mTvTopRight;
        this.mLayoutThirdParty = mLayoutThirdParty;
    }

    public abstract void setActivity(LoginActivity activity);
}
