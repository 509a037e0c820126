/*
 * Binds a login screen to a LoginActivity. The account and password edit texts are two-way bound
 * to the activity's account and password observable fields, a top-right label shows topRightText,
 * and five click handlers forward taps to the activity. Setters and field-change callbacks only
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock, then updates just the views those bits touch. The login button is enabled only
 * when both account and password are non-empty, and the clear icon is hidden when the account is
 * empty.
 */
package account.ui.binding;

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

import account.BR;
import account.R;
import com.base.account.feature.login.LoginActivity;
import com.base.account.widget.ThirdPartyLoginView;
import com.oblaria.androidutils.widget.edittext.TmdEditText;
import com.oblaria.androidutils.widget.qmui.TmdShadowLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class LoginBinding extends BaseLoginBinding  {

    /**
     * There are no included layouts, so mapBindings resolves views from the id table below and
     * from the layout's binding tags.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The id-mapped views take slots 8 to 16. Slot 0 is the root, and slots 1 to 7 come from the
     * binding tags, giving the array size of 17 passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.layout_account, 9);
        sViewsWithIds.put(R.id.layout_password, 10);
        sViewsWithIds.put(R.id.layout_tip, 11);
        sViewsWithIds.put(R.id.layout_loginBtn, 12);
        sViewsWithIds.put(R.id.layout_codeLogin, 13);
        sViewsWithIds.put(R.id.layout_register, 14);
        sViewsWithIds.put(R.id.divider, 15);
        sViewsWithIds.put(R.id.layout_third_party, 16);
    }

    // click listeners, created lazily on the first binding with an activity
    public OkClickListener mOkListener;
    public CodeLoginClickListener mCodeLoginListener;
    public TopRightClickListener mTopRightListener;
    public ForgetPwdClickListener mForgetPwdListener;
    public ClearAccountClickListener mClearAccountListener;

    // Inverse of mEtAccount's text is mActivity.account.set(value)
    public InverseBindingListener mAccountCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Called by the text watcher installed in executeBindings whenever the account field's
            // text changes. Setting the activity's field reaches onFieldChange with local id 2,
            // which sets dirty bit 0x4 and schedules a rebind. Nothing happens when no activity is
            // bound or its field is null.
            String text = TextViewBindingAdapter.getTextString(mEtAccount);
            LoginActivity activity = mActivity;
            if (activity != null) {
                ObservableField<String> activityAccount = activity.account;
                if (activityAccount != null) {
                    activityAccount.set(text);
                }
            }
        }
    };
    // Inverse of mEtPassword's text is mActivity.password.set(value)
    public InverseBindingListener mPasswordCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Works like the account callback, but for the password field, local id 0 and dirty
            // bit 0x1.
            String text = TextViewBindingAdapter.getTextString(mEtPassword);
            LoginActivity activity = mActivity;
            if (activity != null) {
                ObservableField<String> activityPassword = activity.password;
                if (activityPassword != null) {
                    activityPassword.set(text);
                }
            }
        }
    };
    /**
     * Dirty bits are 0x1 for the password field, 0x2 for topRightText, 0x4 for the account field,
     * 0x8 for the activity variable and 0x10 for a full invalidation. Bits 0x20 to 0x100 are only
     * added to the local copy in executeBindings, to record which branch the account check took.
     * The field starts as all ones, but the constructor replaces it through invalidateAll.
     */
    public long mDirtyFlags = -1L;
    /**
     * These three views are held by this class rather than passed to the superclass.
     */
    public final ConstraintLayout mRootView;
    public final QMUIRoundButton mBtnOk;
    public final TextView mTvForgetPwd;

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    public LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable fields tracked: password, topRightText and account,
        // registered under local ids 0, 1 and 2.
        super(bindingComponent, root, 3
            , (TmdEditText) bindings[2]
            , (TmdEditText) bindings[4]
            , (TmdShadowLayout) bindings[3]
            , (ImageView) bindings[9]
            , (TmdShadowLayout) bindings[12]
            , (TmdShadowLayout) bindings[14]
            , (TmdShadowLayout) bindings[13]
            , (FrameLayout) bindings[8]
            , (ThirdPartyLoginView) bindings[15]
            , (TextView) bindings[6]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[1]
            , (TextView) bindings[16]
            );
        // Clearing each tag removes the binding marker that mapBindings used to find the view.
        this.mEtAccount.setTag(null);
        this.mEtPassword.setTag(null);
        this.mIvClearAccount.setTag(null);
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.mBtnOk = (QMUIRoundButton) bindings[5];
        this.mBtnOk.setTag(null);
        this.mTvForgetPwd = (TextView) bindings[7];
        this.mTvForgetPwd.setTag(null);
        this.mTvCodeLogin.setTag(null);
        this.mTvTopRight.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later;
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone selects every branch in executeBindings, because each mask there
                // (0x1f, 0x18, 0x19, 0x1a, 0x1c, 0x1d) includes it. Any other pending bits can be
                // overwritten, since a full bind covers them.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit not yet consumed means executeBindings still has work; that method resets
            // the field to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls in executeBindings: 0 is password, 1 is
        // topRightText and 2 is account. Any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityPassword((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeActivityTopRightText((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeActivityAccount((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeActivityAccount(ObservableField<String> activityAccount, int fieldId) {
        // Only a whole-value change, reported by ObservableField.set as BR._all, marks the field
        // dirty. Any other property id returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeActivityPassword(ObservableField<String> activityPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 re-reads the password, refreshes the password text and rechecks the
                    // login button.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeActivityTopRightText(ObservableField<String> activityTopRightText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 refreshes only the top-right label.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setActivity(LoginActivity Activity) {
        // Bit 0x8 falls in every mask except 0x10. So the next bind points the existing listener
        // objects at the new activity and re-reads all three of its observable fields.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // A null activity is accepted; the next bind then clears the click handlers and sets null
        // text.
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.activity is accepted; any other variable id returns false and changes nothing.
        if (BR.activity == variableId) {
            setActivity((LoginActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change that arrives during this
            // pass sets fresh bits and triggers another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginActivity activity = mActivity;
        OkClickListener okListener = null;
        CodeLoginClickListener codeLoginListener = null;
        TopRightClickListener topRightListener = null;
        ForgetPwdClickListener forgetPwdListener = null;
        ClearAccountClickListener clearAccountListener = null;
        ObservableField<String> activityPassword = null;
        // activity.password.get()
        String activityPasswordGet = null;
        // activity.topRightText.get()
        String activityTopRightTextGet = null;
        // activity.account.get()
        String activityAccountGet = null;
        // !TextUtils.isEmpty(activity.account.get())
        boolean accountNotEmpty = false;
        // Stays VISIBLE unless the account branch below finds the account empty.
        int clearAccountVisibility = View.VISIBLE;

        // 0x1f covers every input bit, and the derived bits are only set inside this block, so
        // nothing below depends on them when this check fails.
        if ((dirtyFlags & 0x1fL) != 0) {
            // Listeners are refreshed only on a new activity or a full rebind. With no activity,
            // the locals stay null and the views lose their handlers further down.
            if ((dirtyFlags & 0x18L) != 0 && activity != null) {
                if (mOkListener == null) {
                    mOkListener = new OkClickListener();
                }
                okListener = mOkListener.setActivity(activity);
                if (mCodeLoginListener == null) {
                    mCodeLoginListener = new CodeLoginClickListener();
                }
                codeLoginListener = mCodeLoginListener.setActivity(activity);
                if (mTopRightListener == null) {
                    mTopRightListener = new TopRightClickListener();
                }
                topRightListener = mTopRightListener.setActivity(activity);
                if (mForgetPwdListener == null) {
                    mForgetPwdListener = new ForgetPwdClickListener();
                }
                forgetPwdListener = mForgetPwdListener.setActivity(activity);
                if (mClearAccountListener == null) {
                    mClearAccountListener = new ClearAccountClickListener();
                }
                clearAccountListener = mClearAccountListener.setActivity(activity);
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (activity != null) {
                        // read activity.password
                        activityPassword = activity.password;
                    }
                    // updateRegistration moves observation from any previously registered object
                    // to this one, or drops it when null. Later set calls on the field therefore
                    // reach onFieldChange with id 0.
                    updateRegistration(0, activityPassword);


                    if (activityPassword != null) {
                        // read activity.password.get()
                        activityPasswordGet = activityPassword.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    ObservableField<String> activityTopRightText = null;
                    if (activity != null) {
                        // read activity.topRightText
                        activityTopRightText = activity.topRightText;
                    }
                    // Local id 1 ties the topRightText field to bit 0x2.
                    updateRegistration(1, activityTopRightText);


                    if (activityTopRightText != null) {
                        // read activity.topRightText.get()
                        activityTopRightTextGet = activityTopRightText.get();
                    }
            }
            // This branch also runs for a password-only change (0x1), because the button depends
            // on both fields. For example, account "ab" with an empty password gives
            // accountNotEmpty true, so bit 0x40 is set, passwordNotEmpty is false and the button
            // is disabled.
            if ((dirtyFlags & 0x1dL) != 0) {
                    ObservableField<String> activityAccount = null;
                    if (activity != null) {
                        // read activity.account
                        activityAccount = activity.account;
                    }
                    updateRegistration(2, activityAccount);


                    if (activityAccount != null) {
                        // read activity.account.get()
                        activityAccountGet = activityAccount.get();
                    }


                    // read !TextUtils.isEmpty(activity.account.get())
                    accountNotEmpty = !TextUtils.isEmpty(activityAccountGet);
                // 0x40 or 0x20 records whether the account is non-empty; 0x40 gates the password
                // read below.
                if((dirtyFlags & 0x1dL) != 0) {
                    if(accountNotEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // The same choice is recorded again as 0x100 or 0x80, under the 0x1c mask.
                if((dirtyFlags & 0x1cL) != 0) {
                    if(accountNotEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // TextUtils.isEmpty treats null as empty, so both a null and an empty account hide
                // the clear icon.
                if ((dirtyFlags & 0x1cL) != 0 && !accountNotEmpty) {
                    clearAccountVisibility = View.GONE;
                }
            }
        }
        // the login button is enabled only when both account and password are filled in
        boolean loginEnabled = false;
        boolean passwordNotEmpty = false;
        // The password is read again here because this path can run when only the account or
        // activity bit is set. In that case the earlier password block was skipped, and
        // registering id 0 again keeps the password field observed.
        if ((dirtyFlags & 0x40L) != 0) {
            if (activity != null) {
                activityPassword = activity.password;
            }
            updateRegistration(0, activityPassword);
            if (activityPassword != null) {
                activityPasswordGet = activityPassword.get();
            }
            passwordNotEmpty = !TextUtils.isEmpty(activityPasswordGet);
        }
        // An empty account leaves loginEnabled false whatever the password holds; account "a" with
        // password "x" makes it true.
        if ((dirtyFlags & 0x1dL) != 0 && accountNotEmpty) {
            loginEnabled = passwordNotEmpty;
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Account text and clear-icon visibility update only on the account, activity or
            // full-rebind bits, never on a password-only change.
            TextViewBindingAdapter.setText(this.mEtAccount, activityAccountGet);
            this.mIvClearAccount.setVisibility(clearAccountVisibility);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Text watchers are installed only on a full rebind. On each text change they call the
            // inverse listeners, which write the user's edits back to the activity.
            TextViewBindingAdapter.setTextWatcher(this.mEtAccount, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mAccountCallback);
            TextViewBindingAdapter.setTextWatcher(this.mEtPassword, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mPasswordCallback);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The setText adapter skips the call when the text is unchanged, which stops the
            // write-back through the watcher from looping.
            TextViewBindingAdapter.setText(this.mEtPassword, activityPasswordGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // When no activity is bound these listeners are null, which removes any previous
            // handler.
            this.mIvClearAccount.setOnClickListener(clearAccountListener);
            this.mBtnOk.setOnClickListener(okListener);
            this.mTvForgetPwd.setOnClickListener(forgetPwdListener);
            this.mTvCodeLogin.setOnClickListener(codeLoginListener);
            this.mTvTopRight.setOnClickListener(topRightListener);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            // Runs for either field, the activity or a full rebind, so the button always reflects
            // both inputs.
            this.mBtnOk.setEnabled(loginEnabled);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Only the topRightText, activity or full-rebind bits refresh this label.
            TextViewBindingAdapter.setText(this.mTvTopRight, activityTopRightTextGet);
        }
    }
    // Listener Stub Implementations
    public static class OkClickListener implements View.OnClickListener{
        /**
         * The activity taps are forwarded to; the listener is only attached while this is
         * non-null.
         */
        public LoginActivity value;
        /**
         * Returns this for a non-null activity and null otherwise, so the result can go straight
         * to setOnClickListener.
         */
        public OkClickListener setActivity(LoginActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // Forwards the tap to the activity's login-button handler.
            this.value.onClick_ok(view);
        }
    }
    /**
     * Same pattern, forwarding to the activity's code-login handler.
     */
    public static class CodeLoginClickListener implements View.OnClickListener{
        public LoginActivity value;
        public CodeLoginClickListener setActivity(LoginActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onClick_codeLogin(view);
        }
    }
    /**
     * Same pattern, forwarding to the activity's top-right handler.
     */
    public static class TopRightClickListener implements View.OnClickListener{
        public LoginActivity value;
        public TopRightClickListener setActivity(LoginActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onClick_topRight(view);
        }
    }
    /**
     * Same pattern, forwarding to the activity's forgot-password handler.
     */
    public static class ForgetPwdClickListener implements View.OnClickListener{
        public LoginActivity value;
        public ForgetPwdClickListener setActivity(LoginActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onClick_forgetPwd(view);
        }
    }
    /**
     * Same pattern, forwarding to the activity's clear-account handler.
     */
    public static class ClearAccountClickListener implements View.OnClickListener{
        public LoginActivity value;
        public ClearAccountClickListener setActivity(LoginActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onClick_ClearAccount(view);
        }
    }
}
