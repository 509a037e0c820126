/*
 * Holds final references to the views of an account form along with a view-model slot that
 * subclasses fill. The constructor hands the binding object, root view and observed-field count to
 * ViewDataBinding, then stores every view it receives. A concrete subclass must therefore pass the
 * views in the declared parameter order. Assigning the view model and triggering a rebind are left
 * to the subclass through the abstract setter.
 */
package account.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import account.viewmodel.AccountFormViewModel;

import com.base.account.widget.ProtocolView;
import com.base.account.widget.ThirdPartyLoginView;
import com.oblaria.androidutils.widget.edittext.TmdEditText;
import com.oblaria.androidutils.widget.qmui.TmdShadowLayout;

public abstract class AccountFormBaseBinding extends ViewDataBinding {
    /**
     * This is the only non-final field, and the constructor leaves it null, so it holds a value
     * only once a subclass stores one.
     */
    public AccountFormViewModel viewModel;
    public final TmdEditText inputPhone;
    public final TmdEditText inputCode;
    public final TmdEditText inputPassword;
    public final TmdEditText inputConfirm;
    public final TmdShadowLayout phoneLayout;
    public final ImageView clearIcon;
    public final TmdShadowLayout passwordLayout;
    public final TmdShadowLayout codeLayout;
    public final TmdShadowLayout confirmLayout;
    public final TmdShadowLayout loginLayout;
    public final TmdShadowLayout registerLayout;
    public final ProtocolView protocolView;
    public final FrameLayout contentFrame;
    public final ThirdPartyLoginView thirdPartyLoginView;
    public final TextView sendCodeText;
    public final TextView hintText;
    public final TextView titleText;
    public final TextView footerText;
    public final TextView linkText;

    /**
     * Parameters are positional and several share a type (four TmdEditText, six TmdShadowLayout,
     * five TextView), so a swapped argument still compiles but wires the wrong view to a field.
     */
    public AccountFormBaseBinding(Object object, View root, int localFieldCount,
                                  TmdEditText inputPhone, TmdEditText inputCode,
                                  TmdEditText inputPassword, TmdEditText inputConfirm,
                                  TmdShadowLayout phoneLayout, ImageView clearIcon,
                                  TmdShadowLayout passwordLayout, TmdShadowLayout codeLayout,
                                  TmdShadowLayout confirmLayout, TmdShadowLayout loginLayout,
                                  TmdShadowLayout registerLayout, ProtocolView protocolView,
                                  FrameLayout contentFrame, ThirdPartyLoginView thirdPartyLoginView,
                                  TextView sendCodeText, TextView hintText, TextView titleText,
                                  TextView footerText,
                                  TextView linkText ) {
        super(object, root, localFieldCount);
        this.inputPhone = inputPhone;
        this.inputCode = inputCode;
        this.inputPassword = inputPassword;
        this.inputConfirm = inputConfirm;
        this.phoneLayout = phoneLayout;
        this.clearIcon = clearIcon;
        this.passwordLayout = passwordLayout;
        this.codeLayout = codeLayout;
        this.confirmLayout = confirmLayout;
        this.loginLayout = loginLayout;
        this.registerLayout = registerLayout;
        this.protocolView = protocolView;
        this.contentFrame = contentFrame;
        this.thirdPartyLoginView = thirdPartyLoginView;
        this.sendCodeText = sendCodeText;
        this.hintText = hintText;
        this.titleText = titleText;
        this.footerText = footerText;
        this.linkText = linkText;
    }

    /**
     * Subclasses decide how a new view model marks bindings dirty and requests a rebind.
     */
    public abstract void setViewModel(AccountFormViewModel viewModel);
}
