/*
 * Binds a layout of icons, dividers, text views, a shadow layout and a confirm button to a
 * ThirdPartyViewModel, and its only live binding is the confirm button's click handler.
 * setViewModel and invalidateAll set bits in dirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the object lock. If either bit is set, it attaches a
 * reused ClickListener that forwards clicks to the view model's onConfirmClick.
 */
package account.ui.binding;

import account.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import account.viewmodel.ThirdPartyViewModel;
import app.module.ToggleMode;
import app.module.ViewIds;

import com.oblaria.androidutils.widget.qmui.TmdShadowLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class AgreementBinding extends AbstractThirdPartyBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots 2 to 12 of the 13-entry array that mapBindings fills; slots 0 and
        // 1, the root layout and the confirm button, are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.firstIcon, 2);
        sViewsWithIds.put(ViewIds.secondIcon, 3);
        sViewsWithIds.put(ViewIds.thirdIcon, 4);
        sViewsWithIds.put(ViewIds.firstDivider, 5);
        sViewsWithIds.put(ViewIds.secondDivider, 6);
        sViewsWithIds.put(ViewIds.firstText, 7);
        sViewsWithIds.put(ViewIds.secondText, 8);
        sViewsWithIds.put(ViewIds.thirdText, 9);
        sViewsWithIds.put(ViewIds.titleText, 10);
        sViewsWithIds.put(ViewIds.fourthText, 11);
        sViewsWithIds.put(ViewIds.shadowLayout, 12);
    }

    public final ConstraintLayout rootLayout;
    public final QMUIRoundButton confirmButton;
    public ClickListener clickListener;
    /**
     * Bit 0x1 means the view model changed and 0x2 means a full invalidation. Starting at -1 sets
     * every bit, though the constructor's invalidateAll then overwrites it with 0x2.
     */
    public long dirtyFlags = -1;

    public AgreementBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public AgreementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are registered, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (TmdShadowLayout) bindings[12]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (View) bindings[5]
                , (View) bindings[6]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.confirmButton = (QMUIRoundButton) bindings[1];
        this.confirmButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(ThirdPartyViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(ToggleMode.MODE_ON);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ThirdPartyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ClickListener clickListener = null;
        ThirdPartyViewModel viewModel = mViewModel;
        // Either dirty bit forces the click to be rebound. With a null view model the cached
        // listener is not rebound and the local stays null, so the button's listener is cleared.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            if (this.clickListener == null) {
                this.clickListener = new ClickListener();
            }
            // read viewModel::onConfirmClick
            clickListener = this.clickListener.bind(viewModel);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.confirmButton.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0 ? true : false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so any pending view-model bit is dropped, but 0x2
            // still falls inside the 0x3 mask that executeBindings checks.
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    public static class ClickListener implements View.OnClickListener {
        public ThirdPartyViewModel viewModel;

        public ClickListener bind(ThirdPartyViewModel viewModel) {
            this.viewModel = viewModel;
            // Returning null for a null view model lets the caller clear the button's listener
            // instead of installing one that would dereference null.
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.onConfirmClick(arg0);
        }
    }

}
