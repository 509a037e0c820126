/*
 * Binds a ProtocolView to three text views, turning its toggleChecked, openUserAgreement and
 * openPrivacyPolicy methods into click listeners on toggleView, userAgreementView and
 * privacyPolicyView. setProtocolView marks bit 0x1 and invalidateAll marks bit 0x2.
 * executeBindings then attaches listener stubs that point at the current ProtocolView, or removes
 * the listeners when it is null. Nothing is observed, so the listeners change only when a new
 * ProtocolView is set or the binding is fully invalidated.
 */
package account.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import account.BR;
import com.base.account.widget.ProtocolView;

public class ProtocolViewBinding extends AbstractProtocolViewBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null because no view is looked up by id: all four views, the root at 0 and the text views at
     * 1 to 3, are located without this table.
     */
    public static final SparseIntArray sViewsWithIds = null;

    public final LinearLayout rootLayout;
    /**
     * The stub fields are created on the first pass with a non-null ProtocolView and then kept, so
     * later passes only retarget them.
     */
    public FirstClickListenerImpl mProtocolViewOpenUserAgreementViewAndroidViewViewOnClickListener;
    public ThirdClickListenerImpl mProtocolViewOpenPrivacyPolicyViewAndroidViewViewOnClickListener;
    public SecondClickListenerImpl mProtocolViewToggleCheckedAndroidViewViewOnClickListener;

    public ProtocolViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: localFieldCount is 0 and no fields are ever registered.
        return false;
    }

    public ProtocolViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toggleView.setTag(null);
        this.userAgreementView.setTag(null);
        this.privacyPolicyView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with bit 0x2, so the first pass attaches the listeners
        // if a ProtocolView is set by then, or clears them if not.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the view, marks bit 0x1, notifies under the BR.model id and requests a rebind. The
     * listeners are swapped on that pass, not here.
     */
    @Override
    public void setProtocolView(ProtocolView ProtocolView) {
        this.mProtocolView = ProtocolView;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    /**
     * The variable is registered under BR.model rather than a name matching the setter; any other
     * id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setProtocolView((ProtocolView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Either bit rebuilds all three listeners. Example: after setProtocolView(null) all three stay
     * null and each text view loses its click listener. After setProtocolView(p), each stub's
     * value becomes p and the same stub instances are reattached.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProtocolView protocolView = mProtocolView;
        View.OnClickListener androidViewViewOnClickListener = null;
        View.OnClickListener androidViewViewOnClickListener1 = null;
        View.OnClickListener androidViewViewOnClickListener2 = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (protocolView != null) {
                    // read protocolView::openPrivacyPolicy
                    ThirdClickListenerImpl protocolViewOpenPrivacyPolicyViewAndroidViewViewOnClickListener = (mProtocolViewOpenPrivacyPolicyViewAndroidViewViewOnClickListener == null) ? (mProtocolViewOpenPrivacyPolicyViewAndroidViewViewOnClickListener = new ThirdClickListenerImpl()) : mProtocolViewOpenPrivacyPolicyViewAndroidViewViewOnClickListener;
                    androidViewViewOnClickListener1 = protocolViewOpenPrivacyPolicyViewAndroidViewViewOnClickListener.setValue(protocolView);
                    // read protocolView::toggleChecked
                    SecondClickListenerImpl protocolViewToggleCheckedAndroidViewViewOnClickListener = (mProtocolViewToggleCheckedAndroidViewViewOnClickListener == null) ? (mProtocolViewToggleCheckedAndroidViewViewOnClickListener = new SecondClickListenerImpl()) : mProtocolViewToggleCheckedAndroidViewViewOnClickListener;
                    androidViewViewOnClickListener = protocolViewToggleCheckedAndroidViewViewOnClickListener.setValue(protocolView);
                    // read protocolView::openUserAgreement
                    FirstClickListenerImpl protocolViewOpenUserAgreementViewAndroidViewViewOnClickListener = (mProtocolViewOpenUserAgreementViewAndroidViewViewOnClickListener == null) ? (mProtocolViewOpenUserAgreementViewAndroidViewViewOnClickListener = new FirstClickListenerImpl()) : mProtocolViewOpenUserAgreementViewAndroidViewViewOnClickListener;
                    androidViewViewOnClickListener2 = protocolViewOpenUserAgreementViewAndroidViewViewOnClickListener.setValue(protocolView);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // SecondClickListenerImpl goes to toggleView, FirstClickListenerImpl to
            // userAgreementView and ThirdClickListenerImpl to privacyPolicyView, so the stub
            // numbering does not follow view order.
            this.toggleView.setOnClickListener(androidViewViewOnClickListener);
            this.userAgreementView.setOnClickListener(androidViewViewOnClickListener2);
            this.privacyPolicyView.setOnClickListener(androidViewViewOnClickListener1);
        }
    }
    // Listener Stub Implementations
    public static class FirstClickListenerImpl implements View.OnClickListener{
        public ProtocolView value;
        /**
         * Returns null for a null ProtocolView, so the text view gets no listener. Otherwise it
         * returns this stub, now targeting the given view, whose clicks call openUserAgreement.
         */
        public FirstClickListenerImpl setValue(ProtocolView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.openUserAgreement(arg0); 
        }
    }
    public static class ThirdClickListenerImpl implements View.OnClickListener{
        public ProtocolView value;
        /**
         * Same shape as the user-agreement stub, but clicks call openPrivacyPolicy on the held
         * ProtocolView.
         */
        public ThirdClickListenerImpl setValue(ProtocolView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.openPrivacyPolicy(arg0); 
        }
    }
    public static class SecondClickListenerImpl implements View.OnClickListener{
        public ProtocolView value;
        /**
         * Same shape again; clicks call toggleChecked on the held ProtocolView.
         */
        public SecondClickListenerImpl setValue(ProtocolView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.toggleChecked(arg0); 
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): protocolView
        flag 1 (0x2L): null
    flag mapping end*/
}
