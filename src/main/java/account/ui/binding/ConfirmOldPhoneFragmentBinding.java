/*
 * Two-way binding between a ModifyPhoneFragment and a layout with a step indicator. The fragment's
 * code field drives etCode's text and whether btnConfirm is enabled, and its codeEnabled field
 * drives btnSendCode's enabled state; back, send-code and confirm clicks are forwarded to the
 * fragment. setFragment and field changes OR bits into mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits and refreshes only the views whose bits are
 * set.
 */
package account.ui.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import account.BR;
import account.R;
import account.phone.modify.ModifyPhoneFragment;
import com.oblaria.androidutils.widget.edittext.TmdEditText;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Dirty bits: 0x1 fragment.code, 0x2 fragment.codeEnabled, 0x4 fragment, 0x8 full invalidate.
 */
public class ConfirmOldPhoneFragmentBinding extends FragmentModifyPhoneBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only slots 5 to 13 are found by id; slots 1 to 4 hold the four views whose tags the
        // constructor clears after mapping.
        sViewsWithIds.put(R.id.tv_hint, 5);
        sViewsWithIds.put(R.id.iv_step1, 6);
        sViewsWithIds.put(R.id.iv_step2, 7);
        sViewsWithIds.put(R.id.iv_step3, 8);
        sViewsWithIds.put(R.id.view_line1, 9);
        sViewsWithIds.put(R.id.view_line2, 10);
        sViewsWithIds.put(R.id.tv_step1, 11);
        sViewsWithIds.put(R.id.tv_step2, 12);
        sViewsWithIds.put(R.id.tv_step3, 13);
    }

    public final ConstraintLayout mRootView;
    /**
     * Click listeners are created on first need in executeBindings and then reused, with only
     * their fragment reference swapped.
     */
    public BackClickListener mBackListener;
    public SendCodeClickListener mSendCodeListener;
    public ConfirmClickListener mConfirmListener;

    // Inverse of etCode's text is mFragment.code.set(value)
    public InverseBindingListener mCodeCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The write is skipped when the fragment or its code field is null, so text typed
            // before setFragment goes nowhere. When it succeeds, the field change later marks bit
            // 0x1.
            String text = TextViewBindingAdapter.getTextString(etCode);
            ModifyPhoneFragment fragment = mFragment;
            if (fragment != null) {
                ObservableField<String> fragmentCode = fragment.code;
                if (fragmentCode != null) {
                    fragmentCode.set(text);
                }
            }
        }
    };
    public long mDirtyFlags = -1L;

    public ConfirmOldPhoneFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 14 slots: the root plus thirteen views, at indices 1 to 13 in the order the base
        // constructor takes them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public ConfirmOldPhoneFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 gives observer slot 0 to fragment.code and slot 1 to
        // fragment.codeEnabled, matching the updateRegistration calls in executeBindings.
        super(bindingComponent, root, 2
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TmdEditText) bindings[3]
            , (QMUIRoundButton) bindings[4]
            , (TextView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (View) bindings[9]
            , (View) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            );
        this.ivBack.setTag(null);
        this.btnSendCode.setTag(null);
        this.etCode.setTag(null);
        this.btnConfirm.setTag(null);
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask executeBindings tests (0xc, 0xd, 0xe and 0x8), so a
                // full invalidate refreshes everything and reinstalls the text watcher.
                mDirtyFlags = 0x8L;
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.fragment is accepted; returning false for any other id tells the caller the
        // variable was not used.
        if (BR.fragment == variableId) {
            setFragment((ModifyPhoneFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(ModifyPhoneFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x4 is inside the masks 0xc, 0xd and 0xe, so a new fragment refreshes the listeners,
            // the code text and both button states.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // ObservableField.set notifies with id 0, which equals BR._all; more specific property ids
        // are ignored.
        if (fieldId != BR._all) {
            return false;
        }
        // The local field id is the updateRegistration slot: 0 is code and marks 0x1, and 1 is
        // codeEnabled and marks 0x2. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            case 1 :
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared in one locked step, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ModifyPhoneFragment fragment = mFragment;
        BackClickListener backListener = null;
        SendCodeClickListener sendCodeListener = null;
        ConfirmClickListener confirmListener = null;
        // fragment.code.get()
        String fragmentCodeGet = null;
        // !TextUtils.isEmpty(fragment.code.get())
        boolean codeNotEmpty = false;
        // !safeUnbox(fragment.codeEnabled.get())
        boolean sendEnabled = false;

        // 0xc means fragment or full invalidate. When the fragment is null, the three listeners
        // stay null and are cleared from the views below.
        if ((dirtyFlags & 0xcL) != 0 && fragment != null) {
            if (mBackListener == null) {
                mBackListener = new BackClickListener();
            }
            // setValue returns the listener itself for a non-null fragment, which is the only case
            // reached here.
            backListener = mBackListener.setValue(fragment);
            if (mSendCodeListener == null) {
                mSendCodeListener = new SendCodeClickListener();
            }
            sendCodeListener = mSendCodeListener.setValue(fragment);
            if (mConfirmListener == null) {
                mConfirmListener = new ConfirmClickListener();
            }
            confirmListener = mConfirmListener.setValue(fragment);
        }
        // 0xd means code, fragment or full invalidate. For example, a code of "" gives
        // codeNotEmpty false and a disabled confirm button, while "1234" enables it; a null
        // fragment or field counts as empty.
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableField<String> fragmentCode = null;
            if (fragment != null) {
                fragmentCode = fragment.code;
            }
            // Moves observer slot 0 to the current code field, or releases it when that field is
            // null, so a replaced fragment's field stops marking this binding.
            updateRegistration(0, fragmentCode);
            if (fragmentCode != null) {
                fragmentCodeGet = fragmentCode.get();
            }
            codeNotEmpty = !TextUtils.isEmpty(fragmentCodeGet);
        }
        // 0xe means codeEnabled, fragment or full invalidate.
        if ((dirtyFlags & 0xeL) != 0) {
            ObservableField<Boolean> fragmentCodeEnabled = null;
            if (fragment != null) {
                fragmentCodeEnabled = fragment.codeEnabled;
            }
            updateRegistration(1, fragmentCodeEnabled);
            Boolean fragmentCodeEnabledGet = null;
            if (fragmentCodeEnabled != null) {
                fragmentCodeEnabledGet = fragmentCodeEnabled.get();
            }
            // safeUnbox turns null into false, so a null or false codeEnabled gives sendEnabled
            // true, and a true codeEnabled gives false.
            sendEnabled = !safeUnbox(fragmentCodeEnabledGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.ivBack.setOnClickListener(backListener);
            this.btnSendCode.setOnClickListener(sendCodeListener);
            this.btnConfirm.setOnClickListener(confirmListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.etCode, fragmentCodeGet);
            this.btnConfirm.setEnabled(codeNotEmpty);
        }
        // The watcher that feeds mCodeCallback is attached only on full invalidate, because the
        // callback reads mFragment at the time of each change.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etCode, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mCodeCallback);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.btnSendCode.setEnabled(sendEnabled);
        }
    }
    // Listener Stub Implementations
    public static class BackClickListener implements View.OnClickListener{
        public ModifyPhoneFragment value;
        /**
         * Returns null for a null fragment, which lets executeBindings clear the view's listener.
         */
        public BackClickListener setValue(ModifyPhoneFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the click and its view to the fragment held since the last setValue.
            this.value.onBackClick(arg0);
        }
    }
    public static class SendCodeClickListener implements View.OnClickListener{
        public ModifyPhoneFragment value;
        public SendCodeClickListener setValue(ModifyPhoneFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards to onSendCodeClick of the fragment from the last setValue.
            this.value.onSendCodeClick(arg0);
        }
    }
    public static class ConfirmClickListener implements View.OnClickListener{
        public ModifyPhoneFragment value;
        public ConfirmClickListener setValue(ModifyPhoneFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards to onConfirmClick of the fragment from the last setValue.
            this.value.onConfirmClick(arg0);
        }
    }
}
