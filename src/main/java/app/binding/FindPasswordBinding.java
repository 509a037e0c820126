/*
 * Holds the find-password layout's eight views as final fields, each set once by a subclass
 * constructor that passes _bindingComponent, _root and _localFieldCount on to ViewDataBinding.
 * FindPasswordBindingImpl supplies the views from its mapped array.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblaria.androidutils.widget.edittext.TmdEditText;

public abstract class FindPasswordBinding extends ViewDataBinding {

    public final TextView buttonFind;

    public final TmdEditText editAccount;

    public final ImageView ivBackBtn;

    public final ImageView ivLogo;

    public final ImageView ivTopBg;

    public final TextView tvEmailTxt;

    public final TextView tvPageDesc;

    public final View vEmailLine;

    /**
     * The view parameters run in name order, and the subclass must pass its slots in this order.
     */
    public FindPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView buttonFind, TmdEditText editAccount, ImageView ivBackBtn, ImageView ivLogo,
        ImageView ivTopBg, TextView tvEmailTxt, TextView tvPageDesc, View vEmailLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonFind = buttonFind;
        this.editAccount = editAccount;
        this.ivBackBtn = ivBackBtn;
        this.ivLogo = ivLogo;
        this.ivTopBg = ivTopBg;
        this.tvEmailTxt = tvEmailTxt;
        this.tvPageDesc = tvPageDesc;
        this.vEmailLine = vEmailLine;
    }

}
