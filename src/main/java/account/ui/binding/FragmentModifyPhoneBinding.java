/*
 * Abstract binding base for the modify-phone layout. It stores thirteen views that a subclass
 * constructor supplies (a back image, a send-code text, a code input, a confirm button and a
 * three-step indicator), plus the ModifyPhoneFragment variable that setFragment accepts.
 * ConfirmOldPhoneFragmentBinding passes bindings[1] to bindings[13] in this parameter order.
 */
package account.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import account.phone.modify.ModifyPhoneFragment;
import com.oblaria.androidutils.widget.edittext.TmdEditText;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class FragmentModifyPhoneBinding extends ViewDataBinding {
    public final ImageView ivBack;
    public final TextView btnSendCode;
    public final TmdEditText etCode;
    public final QMUIRoundButton btnConfirm;
    public final TextView tvHint;
    public final ImageView ivStep1;
    public final ImageView ivStep2;
    public final ImageView ivStep3;
    public final View viewLine1;
    public final View viewLine2;
    public final TextView tvStep1;
    public final TextView tvStep2;
    public final TextView tvStep3;
    /**
     * Read by ConfirmOldPhoneFragmentBinding's executeBindings and code callback; it stays null
     * until setFragment runs there.
     */
    public ModifyPhoneFragment mFragment;

    public FragmentModifyPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivBack
        , TextView btnSendCode
        , TmdEditText etCode
        , QMUIRoundButton btnConfirm
        , TextView tvHint
        , ImageView ivStep1
        , ImageView ivStep2
        , ImageView ivStep3
        , View viewLine1
        , View viewLine2
        , TextView tvStep1
        , TextView tvStep2
        , TextView tvStep3
    ) {
        // The subclass chooses _localFieldCount; ConfirmOldPhoneFragmentBinding passes 2 for its
        // two observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.btnSendCode = btnSendCode;
        this.etCode = etCode;
        this.btnConfirm = btnConfirm;
        this.tvHint = tvHint;
        this.ivStep1 = ivStep1;
        this.ivStep2 = ivStep2;
        this.ivStep3 = ivStep3;
        this.viewLine1 = viewLine1;
        this.viewLine2 = viewLine2;
        this.tvStep1 = tvStep1;
        this.tvStep2 = tvStep2;
        this.tvStep3 = tvStep3;
    }

    public abstract void setFragment(ModifyPhoneFragment fragment);
}
