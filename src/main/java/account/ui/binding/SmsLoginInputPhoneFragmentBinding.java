/*
 * Two-way binds the fragment's inputText ObservableField to etAccount, derives from it the submit
 * button's enabled state and the clear icon's visibility, and wires the submit and register clicks
 * to the RegisterFragment. setFragment and changes to inputText set dirty bits and request a
 * rebind. executeBindings snapshots those bits, reads the fragment, re-registers inputText in slot
 * 0 and applies only the view updates the bits select. Text typed into etAccount goes back through
 * mInputTextCallback, which writes into inputText and so triggers the next pass.
 */
package account.ui.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import account.BR;
import account.R;
import app.register.RegisterFragment;
import com.oblaria.androidutils.widget.edittext.TmdEditText;
import com.oblaria.androidutils.widget.titlebar.WtTitleBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Dirty bits: 0x1 fragment.inputText, 0x2 fragment, 0x4 full invalidate.
 */
public class SmsLoginInputPhoneFragmentBinding extends FragmentRegisterBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 4 to 6 are views found by id; slots 1 to 3 are tagged views and slot 0 is the
        // root, so the array has 7 entries.
        sViewsWithIds.put(R.id.titleBar, 4);
        sViewsWithIds.put(R.id.headerView, 5);
        sViewsWithIds.put(R.id.iv_clear, 6);
    }

    public final ConstraintLayout mRootView;
    /**
     * Reused across passes and retargeted with setValue instead of being recreated for each
     * fragment change.
     */
    public SubmitClickListener mSubmitListener;
    public RegisterLinkClickListener mRegisterLinkListener;

    // Inverse of etAccount's text is mFragment.inputText.set(value)
    public InverseBindingListener mInputTextCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads mFragment at change time, so after setFragment the edits go to the new
            // fragment's inputText; with no fragment or a null field the text is dropped.
            String text = TextViewBindingAdapter.getTextString(etAccount);
            RegisterFragment fragment = mFragment;
            if (fragment != null) {
                ObservableField<String> fragmentInputText = fragment.inputText;
                if (fragmentInputText != null) {
                    fragmentInputText.set(text);
                }
            }
        }
    };
    public long mDirtyFlags = -1L;

    public SmsLoginInputPhoneFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public SmsLoginInputPhoneFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 matches the single registration slot 0 used for inputText.
        super(bindingComponent, root, 1
            , (TmdEditText) bindings[1]
            , (QMUIRoundButton) bindings[2]
            , (LinearLayout) bindings[3]
            , (WtTitleBar) bindings[4]
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[6]
            );
        this.etAccount.setTag(null);
        this.btnSubmit.setTag(null);
        this.llRegister.setTag(null);
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is included in every mask in executeBindings, so a full invalidate
                // refreshes text, enabled state, visibility, listeners and the text watcher.
                mDirtyFlags = 0x4L;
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
        if (BR.fragment == variableId) {
            setFragment((RegisterFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(RegisterFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x2 reruns the listener and inputText work but not the text watcher, which only
            // the 0x4 full invalidate attaches.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentInputText((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeFragmentInputText(ObservableField<String> fragmentInputText, int fieldId) {
        // Only a BR._all notification marks inputText dirty; other field ids are ignored and cause
        // no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears under the lock, so changes arriving during this pass set bits
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RegisterFragment fragment = mFragment;
        SubmitClickListener submitListener = null;
        RegisterLinkClickListener registerLinkListener = null;
        // fragment.inputText.get()
        String fragmentInputTextGet = null;
        // !TextUtils.isEmpty(fragment.inputText.get())
        boolean inputNotEmpty = false;

        if ((dirtyFlags & 0x7L) != 0) {
            // Listeners change only with the fragment or a full invalidate; with no fragment they
            // stay null and the clicks are removed below.
            if ((dirtyFlags & 0x6L) != 0 && fragment != null) {
                if (mSubmitListener == null) {
                    mSubmitListener = new SubmitClickListener();
                }
                submitListener = mSubmitListener.setValue(fragment);
                if (mRegisterLinkListener == null) {
                    mRegisterLinkListener = new RegisterLinkClickListener();
                }
                registerLinkListener = mRegisterLinkListener.setValue(fragment);
            }
            ObservableField<String> fragmentInputText = null;
            if (fragment != null) {
                fragmentInputText = fragment.inputText;
            }
            // Re-registering on every dirty pass moves the observer from an old fragment's
            // inputText to the current one, or drops it when there is none.
            updateRegistration(0, fragmentInputText);
            if (fragmentInputText != null) {
                fragmentInputTextGet = fragmentInputText.get();
            }
            // Null and empty text both give false: inputText "" disables submit and hides the
            // clear icon, while "1" enables submit and shows the icon.
            inputNotEmpty = !TextUtils.isEmpty(fragmentInputTextGet);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.etAccount, fragmentInputTextGet);
            this.btnSubmit.setEnabled(inputNotEmpty);
            this.ivClear.setVisibility(inputNotEmpty ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on a full invalidate, such as the constructor's invalidateAll, so the
            // watcher that drives mInputTextCallback is not re-added on ordinary passes.
            TextViewBindingAdapter.setTextWatcher(this.etAccount, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mInputTextCallback);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.btnSubmit.setOnClickListener(submitListener);
            this.llRegister.setOnClickListener(registerLinkListener);
        }
    }
    // Listener Stub Implementations
    public static class SubmitClickListener implements View.OnClickListener{
        public RegisterFragment value;
        public SubmitClickListener setValue(RegisterFragment value) {
            this.value = value;
            // Returns null for a null fragment so that no listener is installed; otherwise the
            // reused instance now targets the new fragment.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onSubmitClick(arg0);
        }
    }
    public static class RegisterLinkClickListener implements View.OnClickListener{
        public RegisterFragment value;
        public RegisterLinkClickListener setValue(RegisterFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onRegisterLinkClick(arg0);
        }
    }
}
