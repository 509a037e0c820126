/*
 * Holds the view references of the edit-form layout and the current EditFormViewModel for a
 * data-binding class. EditFormBinding passes the views in from its mapped view array and
 * implements setViewModel, which stores the model and schedules a rebind.
 */
package account.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblaria.androidutils.widget.edittext.TmdEditText;
import com.oblaria.androidutils.widget.qmui.TmdShadowLayout;
import form.EditFormViewModel;

public abstract class AbstractEditFormBinding extends ViewDataBinding {
    public final TmdEditText editText;
    public final TmdShadowLayout shadowLayout;
    public final TmdShadowLayout secondShadowLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView actionView;
    /**
     * Written by the concrete setViewModel and read on each executeBindings pass and by the text
     * inverse listener; a null model leaves the bound views with no listeners and no text.
     */
    public EditFormViewModel mViewModel;

    public AbstractEditFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TmdEditText editText
        , TmdShadowLayout shadowLayout
        , TmdShadowLayout secondShadowLayout
        , TextView titleView
        , TextView subtitleView
        , TextView actionView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.shadowLayout = shadowLayout;
        this.secondShadowLayout = secondShadowLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionView = actionView;
    }

    public abstract void setViewModel(EditFormViewModel viewModel);
}
