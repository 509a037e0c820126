/*
 * Abstract binding base for a register layout that keeps six views, passed by a subclass
 * constructor in the declared parameter order, and a RegisterFragment variable that subclasses
 * accept through setFragment.
 */
package account.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.register.RegisterFragment;
import com.oblaria.androidutils.widget.edittext.TmdEditText;
import com.oblaria.androidutils.widget.titlebar.WtTitleBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class FragmentRegisterBinding extends ViewDataBinding {
    public final TmdEditText etAccount;
    public final QMUIRoundButton btnSubmit;
    public final LinearLayout llRegister;
    public final WtTitleBar titleBar;
    public final LinearLayout headerView;
    public final ImageView ivClear;
    /**
     * Not assigned in this class; it stays null until set elsewhere.
     */
    public RegisterFragment mFragment;

    public FragmentRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TmdEditText etAccount
        , QMUIRoundButton btnSubmit
        , LinearLayout llRegister
        , WtTitleBar titleBar
        , LinearLayout headerView
        , ImageView ivClear
    ) {
        // Each argument goes to the field of the same name; swapping the two LinearLayout
        // arguments would still compile but bind the wrong views.
        super(_bindingComponent, _root, _localFieldCount);
        this.etAccount = etAccount;
        this.btnSubmit = btnSubmit;
        this.llRegister = llRegister;
        this.titleBar = titleBar;
        this.headerView = headerView;
        this.ivClear = ivClear;
    }

    public abstract void setFragment(RegisterFragment fragment);
}
