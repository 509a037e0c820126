/*
 * Declares the binding base for a login form layout. It holds final references to the account and
 * password fields, the clear icon, three shadow containers, a frame container, the title bar and
 * three text views. It also holds a LoginViewModel variable whose setter is left to concrete
 * subclasses. A subclass constructor resolves these views and passes them here, along with the
 * data binding component, the root view and its count of observed fields.
 */
package account.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblaria.androidutils.widget.edittext.TmdEditText;
import com.oblaria.androidutils.widget.qmui.TmdShadowLayout;
import com.oblaria.androidutils.widget.titlebar.WtTitleBar;
import bindphone.LoginViewModel;

public abstract class AbstractLoginFormBinding extends ViewDataBinding {

    /**
     * Not final and not set in this class, so it stays null until a subclass setter or a caller
     * assigns it.
     */
    public LoginViewModel mViewModel;

    public final TmdEditText mEtAccount;
    public final TmdEditText mEtPassword;
    public final ImageView mIvClearAccount;
    public final TmdShadowLayout mLayoutLoginBtn;
    public final TmdShadowLayout mLayoutCodeLogin;
    public final TmdShadowLayout mLayoutRegister;
    public final FrameLayout mFlContainer;
    public final WtTitleBar mTitleBar;
    public final TextView mTvTopRight;
    public final TextView mTvCodeLogin;
    public final TextView mTvTitle;

    public AbstractLoginFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TmdEditText mEtAccount, TmdEditText mEtPassword, ImageView mIvClearAccount, TmdShadowLayout mLayoutLoginBtn
        , TmdShadowLayout mLayoutCodeLogin, TmdShadowLayout mLayoutRegister, FrameLayout mFlContainer
        , WtTitleBar mTitleBar, TextView mTvTopRight, TextView mTvCodeLogin, TextView mTvTitle) {
        // The field count tells the data binding base how many observable fields the subclass will
        // register. Each view argument below is stored as given and cannot change for the life of
        // the binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.mEtAccount = mEtAccount;
        this.mEtPassword = mEtPassword;
        this.mIvClearAccount = mIvClearAccount;
        this.mLayoutLoginBtn = mLayoutLoginBtn;
        this.mLayoutCodeLogin = mLayoutCodeLogin;
        this.mLayoutRegister = mLayoutRegister;
        this.mFlContainer = mFlContainer;
        this.mTitleBar = mTitleBar;
        this.mTvTopRight = mTvTopRight;
        this.mTvCodeLogin = mTvCodeLogin;
        this.mTvTitle = mTvTitle;
    }

    public abstract void setViewModel(LoginViewModel ViewModel);

}
