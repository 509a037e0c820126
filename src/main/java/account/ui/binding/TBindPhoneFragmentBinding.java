/*
 * Two-way binds a login form to a LoginViewModel. Two TmdEditText inputs mirror the view model's
 * account and password ObservableFields, while a submit button and a code-login text view get
 * click handlers and enabled states derived from those fields and protocolChecked. Changes arrive
 * through setViewModel, invalidateAll and the three onChange methods, each OR-ing one bit into
 * dirtyFlags. executeBindings snapshots and clears the bits, re-reads only the fields those bits
 * touch, and pushes the results to the views. Text typed into the inputs flows back through
 * accountCallback and passwordCallback.
 */
package account.ui.binding;

import account.BR;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import bindphone.LoginViewModel;
import app.module.ToggleMode;
import app.module.ViewIds;

import com.oblaria.androidutils.widget.edittext.TmdEditText;
import com.oblaria.androidutils.widget.qmui.TmdShadowLayout;
import com.oblaria.androidutils.widget.titlebar.WtTitleBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class TBindPhoneFragmentBinding extends AbstractLoginFormBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 12 of the 13-entry array that mapBindings fills come from these ids. Slots 0
        // to 4 are not listed; slot 0 is the root layout and slot 4 is the submit button.
        sViewsWithIds.put(ViewIds.contentFrame, 5);
        sViewsWithIds.put(ViewIds.iconImage, 6);
        sViewsWithIds.put(ViewIds.titleBar, 7);
        sViewsWithIds.put(ViewIds.labelText, 8);
        sViewsWithIds.put(ViewIds.titleText, 9);
        sViewsWithIds.put(ViewIds.firstShadowLayout, 10);
        sViewsWithIds.put(ViewIds.secondShadowLayout, 11);
        sViewsWithIds.put(ViewIds.shadowLayout, 12);
    }

    public final ConstraintLayout rootLayout;
    public final QMUIRoundButton submitButton;
    /**
     * This is the inverse half of the account binding: it reads the input's current text and
     * stores it in viewModel.account, doing nothing if the view model or the field is null. It is
     * attached as a text watcher only when executeBindings sees bit 0x10.
     */
    public InverseBindingListener accountCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.account
            String text = TextViewBindingAdapter.getTextString(mEtAccount);
            LoginViewModel viewModel = mViewModel;
            if ((viewModel != null) ? true : false) {
                ObservableField<String> account = viewModel.account;
                if ((account == null) ? false : true) {
                    account.set(text);
                }
            }
        }
    };
    /**
     * Same as accountCallback, but for the password input and viewModel.password.
     */
    public InverseBindingListener passwordCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password
            String text = TextViewBindingAdapter.getTextString(mEtPassword);
            LoginViewModel viewModel = mViewModel;
            if ((viewModel != null) ? true : false) {
                ObservableField<String> password = viewModel.password;
                if ((password == null) ? false : true) {
                    password.set(text);
                }
            }
        }
    };
    public FirstClickListener firstClickListener;
    public SecondClickListener secondClickListener;
    /**
     * Bits are 0x1 account, 0x2 password, 0x4 protocolChecked, 0x8 view model and 0x10 full
     * invalidation. The initial -1 sets them all before the constructor's invalidateAll replaces
     * the value with 0x10.
     */
    public long dirtyFlags = -1;

    public TBindPhoneFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public TBindPhoneFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 sizes the registrations used by updateRegistration ids 0, 1 and
        // 2, which onFieldChange maps back to account, password and protocolChecked.
        super(bindingComponent, root, 3
                , (TmdEditText) bindings[2]
                , (TmdEditText) bindings[1]
                , (ImageView) bindings[6]
                , (TmdShadowLayout) bindings[11]
                , (TmdShadowLayout) bindings[12]
                , (TmdShadowLayout) bindings[10]
                , (FrameLayout) bindings[5]
                , (WtTitleBar) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[3]
                , (TextView) bindings[9]
        );
        this.mEtAccount.setTag(null);
        this.mEtPassword.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.submitButton = (QMUIRoundButton) bindings[4];
        this.submitButton.setTag(null);
        this.mTvCodeLogin.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Unknown ids return false, so no rebind is requested.
        switch (localFieldId) {
            case 0:
                return onChangeAccount((ObservableField<String>) object, fieldId);
            case 1:
                return onChangePassword((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeProtocolChecked((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(LoginViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(ToggleMode.MODE_ON);
        super.requestRebind();
    }

    public final boolean onChangeProtocolChecked(ObservableField<Boolean> ObservableField, int fieldId) {
        // Only a notification whose field id equals ToggleMode.MODE_OFF marks the field dirty;
        // returning true tells the data-binding framework to schedule a rebind.
        if (fieldId == ToggleMode.MODE_OFF) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeAccount(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == ToggleMode.MODE_OFF) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangePassword(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == ToggleMode.MODE_OFF) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        // The local copy shadows the field. The branch bits 0x20 to 0x100 added below live only in
        // this copy and never reach the field.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        LoginViewModel viewModel = mViewModel;
        FirstClickListener firstClick;
        SecondClickListener secondClick;
        ObservableField<String> account;
        String accountGet;
        String passwordGet;
        boolean passwordNotEmpty;
        // 0x1f covers every bit a caller can set; when none is set, the else branch gives every
        // derived value its default.
        if ((dirtyFlags & 0x1fL) != 0) {
            // Click listeners need rebinding only when the view model changed or everything was
            // invalidated (0x8 or 0x10).
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                if (firstClickListener == null) {
                    firstClickListener = new FirstClickListener();
                }
                firstClick = firstClickListener.bind(viewModel);
                if (secondClickListener == null) {
                    secondClickListener = new SecondClickListener();
                }
                secondClick = secondClickListener.bind(viewModel);
            } else {
                firstClick = null;
                secondClick = null;
            }

            // The account is read and re-registered at slot 0 for bits 0x1, 0x8 or 0x10. Calling
            // updateRegistration with null drops any earlier listener on that slot.
            if ((dirtyFlags & 0x19L) != 0) {
                // read viewModel.account
                if (viewModel != null) {
                    account = viewModel.account;
                } else {
                    account = null;
                }
                updateRegistration(0, account);

                if (account != null) {
                    // read viewModel.account.get()
                    accountGet = account.get();
                } else {
                    accountGet = null;
                }
            } else {
                account = null;
                accountGet = null;
            }

            ObservableField<String> password;
            // The password is read on any dirty bit because both enabled states depend on it.
            if (viewModel != null) {
                // read viewModel.password
                password = viewModel.password;
            } else {
                password = null;
            }
            updateRegistration(1, password);

            if (password != null) {
                // read viewModel.password.get()
                passwordGet = password.get();
            } else {
                passwordGet = null;
            }

            // read !TextUtils.isEmpty(viewModel.password.get())
            passwordNotEmpty = !TextUtils.isEmpty(passwordGet);
            // Marks which branch of the conditional expressions below needs evaluating
            if ((dirtyFlags & 0x1eL) != 0) {
                if (passwordNotEmpty) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
            // 0x1b covers the submit button's inputs. Bit 0x100 marks that the account must be
            // checked too; bit 0x80 marks that an empty password already decides the result.
            if ((dirtyFlags & 0x1bL) != 0) {
                if (passwordNotEmpty) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
        } else {
            firstClick = null;
            secondClick = null;
            passwordGet = null;
            account = null;
            accountGet = null;
            passwordNotEmpty = false;
        }

        boolean accountNotEmpty;
        // This block re-reads the account when only the password changed. With dirtyFlags 0x2 and
        // password "abc", 0x19 misses so account is still null, but 0x1b matches and 0x100 is set,
        // so the account is fetched here and the submit state sees its real value.
        if ((dirtyFlags & 0x100L) != 0) {
            if (viewModel != null) {
                // read viewModel.account
                account = viewModel.account;
            }
            updateRegistration(0, account);

            if (account != null) {
                // read viewModel.account.get()
                accountGet = account.get();
            }
            // read !TextUtils.isEmpty(viewModel.account.get())
            accountNotEmpty = !TextUtils.isEmpty(accountGet);
        } else {
            accountNotEmpty = false;
        }

        boolean protocolUnchecked;
        if ((dirtyFlags & 0x40L) != 0) {
            ObservableField<Boolean> protocolChecked;
            if (viewModel != null) {
                // read viewModel.protocolChecked
                protocolChecked = viewModel.protocolChecked;
            } else {
                protocolChecked = null;
            }
            updateRegistration(2, protocolChecked);

            // safeUnbox turns a null Boolean into false, so a missing field or value counts as
            // unchecked.
            protocolUnchecked = !ViewDataBinding
                    .safeUnbox(protocolChecked != null ? protocolChecked.get() : null);
        } else {
            protocolUnchecked = false;
        }

        // read !ViewDataBinding.safeUnbox(viewModel.protocolChecked.get()) && !TextUtils.isEmpty(viewModel.password.get())
        long codeLoginFlags = dirtyFlags & 0x1eL;
        // Code-login is enabled only when the password is non-empty and protocolChecked is false.
        // For example, password "x" with protocolChecked true gives false.
        if (codeLoginFlags == 0 || !passwordNotEmpty) {
            protocolUnchecked = false;
        }
        // read !TextUtils.isEmpty(viewModel.account.get()) && !TextUtils.isEmpty(viewModel.password.get())
        long submitFlags = dirtyFlags & 0x1bL;
        // Submit is enabled only when both the account and the password are non-empty.
        if (submitFlags != 0) {
            if (!passwordNotEmpty) {
                accountNotEmpty = false;
            }
        } else {
            accountNotEmpty = false;
        }

        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(mEtAccount, accountGet);
        }
        // The text watchers are attached only on bit 0x10, which comes from invalidateAll,
        // including the first bind triggered by the constructor.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(mEtAccount, null, null, null, accountCallback);
            TextViewBindingAdapter.setTextWatcher(mEtPassword, null, null, null, passwordCallback);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(mEtPassword, passwordGet);
        }
        if (submitFlags != 0) {
            this.submitButton.setEnabled(accountNotEmpty);
        }
        // Both click listeners are null when the view model is null, which clears any earlier
        // handlers.
        if ((dirtyFlags & 0x18L) != 0) {
            this.submitButton.setOnClickListener(firstClick);
            this.mTvCodeLogin.setOnClickListener(secondClick);
        }
        if (codeLoginFlags != 0) {
            this.mTvCodeLogin.setEnabled(protocolUnchecked);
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
            // Assigning 0x10 replaces any pending bits, but 0x10 alone falls inside every mask, so
            // executeBindings still refreshes all views and reattaches the watchers.
            dirtyFlags = 0x10;
        }
        requestRebind();
    }

    public static class FirstClickListener implements View.OnClickListener {
        public LoginViewModel viewModel;

        public FirstClickListener bind(LoginViewModel viewModel) {
            this.viewModel = viewModel;
            // A null view model yields a null listener, so the view's handler is cleared rather
            // than left pointing at null.
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.onFirstClick(arg0);
        }
    }

    public static class SecondClickListener implements View.OnClickListener {
        public LoginViewModel viewModel;

        public SecondClickListener bind(LoginViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.onSecondClick(arg0);
        }
    }

}
