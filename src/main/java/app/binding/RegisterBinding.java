/*
 * Holds the registration layout's nineteen views as final fields, each set once in the
 * constructor. The constructor passes _bindingComponent, _root and _localFieldCount on to
 * ViewDataBinding. RegisterBindingImpl fills the fields from its mapped view array.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblaria.androidutils.widget.edittext.TmdEditText;

public abstract class RegisterBinding extends ViewDataBinding {

    public final TextView buttonRegisterButton;

    public final TextView buttonRegisterLogin;

    public final TmdEditText editRegisterAccount;

    public final TmdEditText editRegisterNick;

    public final TmdEditText editRegisterPassword;

    public final ImageView ivLogo;

    public final ImageView ivTopBg;

    public final CheckBox protocolCheckBox;

    public final LinearLayout protocolLl;

    public final TextView protocolTvAgree;

    public final TextView protocolXieyi;

    public final TextView protocolZhengce;

    public final TextView tvEmailTxt;

    public final TextView tvNickTxt;

    public final TextView tvPageDesc;

    public final TextView tvPwdTxt;

    public final View vEmailLine;

    public final View vNickLine;

    public final View vPwdLine;

    /**
     * The parameters are sorted by name, not by where the views sit in the layout, and each is
     * stored in the field of the same name. The subclass must cast its array slots in exactly this
     * order.
     */
    public RegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView buttonRegisterButton, TextView buttonRegisterLogin,
        TmdEditText editRegisterAccount, TmdEditText editRegisterNick,
        TmdEditText editRegisterPassword, ImageView ivLogo, ImageView ivTopBg,
        CheckBox protocolCheckBox, LinearLayout protocolLl, TextView protocolTvAgree,
        TextView protocolXieyi, TextView protocolZhengce, TextView tvEmailTxt, TextView tvNickTxt,
        TextView tvPageDesc, TextView tvPwdTxt, View vEmailLine, View vNickLine, View vPwdLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonRegisterButton = buttonRegisterButton;
        this.buttonRegisterLogin = buttonRegisterLogin;
        this.editRegisterAccount = editRegisterAccount;
        this.editRegisterNick = editRegisterNick;
        this.editRegisterPassword = editRegisterPassword;
        this.ivLogo = ivLogo;
        this.ivTopBg = ivTopBg;
        this.protocolCheckBox = protocolCheckBox;
        this.protocolLl = protocolLl;
        this.protocolTvAgree = protocolTvAgree;
        this.protocolXieyi = protocolXieyi;
        this.protocolZhengce = protocolZhengce;
        this.tvEmailTxt = tvEmailTxt;
        this.tvNickTxt = tvNickTxt;
        this.tvPageDesc = tvPageDesc;
        this.tvPwdTxt = tvPwdTxt;
        this.vEmailLine = vEmailLine;
        this.vNickLine = vNickLine;
        this.vPwdLine = vPwdLine;
    }

}
