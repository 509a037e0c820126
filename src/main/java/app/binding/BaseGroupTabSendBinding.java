/*
 * Abstract binding that holds an edit field, two FrameLayouts, a label and a search LinearLayout,
 * plus the binding of an included title layout, all in final public fields. The constructor
 * forwards the component, root and observed-field count to ViewDataBinding, then stores each
 * reference.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblaria.androidutils.widget.edittext.TmdEditText;

public abstract class BaseGroupTabSendBinding extends ViewDataBinding {

    /**
     * groupTabSendTitle is a GroupSendPartialBinding, a child binding that GroupTabSendBinding
     * registers and observes as its only local field.
     */
    public final TmdEditText etInput; public final FrameLayout frameLayout; public final FrameLayout groupSendCreateSure; public final TextView groupSendCreateSureTv; public final GroupSendPartialBinding groupTabSendTitle; public final LinearLayout llSearch;

    public BaseGroupTabSendBinding(Object _bindingComponent, View _root, int _localFieldCount, TmdEditText etInput, FrameLayout frameLayout, FrameLayout groupSendCreateSure, TextView groupSendCreateSureTv, GroupSendPartialBinding groupTabSendTitle, LinearLayout llSearch
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etInput = etInput;
        this.frameLayout = frameLayout;
        this.groupSendCreateSure = groupSendCreateSure;
        this.groupSendCreateSureTv = groupSendCreateSureTv;
        this.groupTabSendTitle = groupTabSendTitle;
        this.llSearch = llSearch;
    }

}
