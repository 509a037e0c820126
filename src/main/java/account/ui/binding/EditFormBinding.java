/*
 * Binds an EditFormViewModel to an edit form. The model's text moves both ways between the model
 * and the edit text. Its text, flag and hint decide whether the submit button and subtitle are
 * enabled, and its submit and subtitle handlers become click listeners. Setters and
 * observable-field callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the object lock and updates just the views that depend
 * on them. Observation uses three registration slots: 0 for text, 1 for flag and 2 for hint.
 */
package account.ui.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import account.BR;
import account.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.oblaria.androidutils.widget.edittext.TmdEditText;
import com.oblaria.androidutils.widget.qmui.TmdShadowLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import form.EditFormViewModel;

public class EditFormBinding extends AbstractEditFormBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps layout ids to indices 4 to 7 of the mapped view array. Indices 0 to 3 have no entry
     * here and are the views whose tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleView, 4);
        sViewsWithIds.put(R.id.actionView, 5);
        sViewsWithIds.put(R.id.shadowLayout, 6);
        sViewsWithIds.put(R.id.secondShadowLayout, 7);
    }

    public final ConstraintLayout rootLayout;
    public final QMUIRoundButton submitButton;
    /**
     * Runs when the edit text changes and copies its current string into viewModel.text; if the
     * model or its text field is null, the edit is dropped. Setting the field notifies slot 0,
     * which marks bit 0x1 and leads to a rebind that passes the same string back through setText.
     */
    public InverseBindingListener passwordChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.text.get()
            //         is viewModel.text.set(text of editText)
            String passwordChangedListenerstr = TextViewBindingAdapter.getTextString(editText);
            // viewModel
            EditFormViewModel viewModelObject = mViewModel;
            // viewModel.text
            ObservableField<String> viewModelText = null;
            // viewModel.text != null
            boolean viewModeltextJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModelObject) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelText = viewModelObject.text;

                viewModeltextJavaLangObjectNull = (viewModelText) != (null);
                if (viewModeltextJavaLangObjectNull) {
                    viewModelText.set(passwordChangedListenerstr);
                }
            }
        }
    };
    /**
     * Both listener stubs are created on the first pass that has a non-null model, then reused on
     * later passes with only their target model replaced.
     */
    public FirstClickListenerImpl mViewModelOnSubmitClickAndroidViewViewOnClickListener;
    public SecondClickListenerImpl mViewModelOnSubtitleClickAndroidViewViewOnClickListener;

    public EditFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * Routes a change from one of the three registration slots to its handler. The slot numbers
     * match the updateRegistration calls in executeBindings, and any other slot returns false, so
     * no rebind is requested.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelFlag((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelHint((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    public EditFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index mapping: the root is 0, editText is 1, subtitleView is 2 and submitButton is 3;
        // titleView (4), actionView (5) and the shadow layouts (6, 7) come from sViewsWithIds. The
        // count 3 sizes the observation slots for text, flag and hint.
        super(bindingComponent, root, 3
            , (TmdEditText) bindings[1]
            , (TmdShadowLayout) bindings[6]
            , (TmdShadowLayout) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            );
        this.editText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.submitButton = (QMUIRoundButton) bindings[3];
        this.submitButton.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Field initialisers have already run after the super call, so this replaces the all-ones
        // start value of mDirtyFlags with 0x10. That makes the first pass set up everything,
        // including the text watcher.
        invalidateAll();
    }

    /**
     * Resets the mask to the full-refresh bit 0x10 alone. Every direct mask test in
     * executeBindings includes that bit, so the next pass re-reads the model, re-registers its
     * fields and reattaches the text watcher.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set. That holds from construction until the first
     * executeBindings pass, and again after each setter or observed change until the next pass.
     */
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
     * Marks bit 0x8, so the next pass rebuilds both click listeners and re-reads text and flag,
     * moving slots 0 and 1 (and slot 2 when needed) onto the new model's fields. With null, the
     * text and listeners are cleared and both the button and the subtitle end up disabled.
     */
    @Override
    public void setViewModel(EditFormViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Only a whole-field notification (fieldId BR._all) counts: it marks bit 0x1 and returns true,
     * so a rebind follows, while any other fieldId is ignored. The flag (0x2) and hint (0x4)
     * handlers below follow the same pattern.
     */
    public final boolean onChangeViewModelText(ObservableField<String> ViewModelText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelFlag(ObservableField<Boolean> ViewModelFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelHint(ObservableField<String> ViewModelHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Accepts only the BR.viewModel id; any other id returns false and leaves the binding
     * unchanged.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((EditFormViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Copies and zeroes the dirty mask under the lock, so changes that arrive during the pass set
     * fresh bits for the next one. Derived bits 0x20/0x40 record whether text is empty or not, and
     * 0x80/0x100 whether flag is set or not. These bits exist only in the local copy and decide
     * whether hint must be read.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EditFormViewModel viewModel = mViewModel;
        FirstClickListenerImpl viewModelOnSubmitClick;
        SecondClickListenerImpl viewModelOnSubtitleClick;
        String viewModelTextGet;
        boolean viewModelTextNotEmpty;
        boolean viewModelFlagNotSet;

        if ((dirtyFlags & 0x1fL) != 0) {
            // The listeners depend only on the model reference, so they are rebuilt on bit 0x8 or
            // a full refresh. Otherwise they stay null here and are not applied below.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                // read viewModel::onSubmitClick
                FirstClickListenerImpl viewModelOnSubmitClickAndroidViewViewOnClickListener = (mViewModelOnSubmitClickAndroidViewViewOnClickListener == null) ? (mViewModelOnSubmitClickAndroidViewViewOnClickListener = new FirstClickListenerImpl()) : mViewModelOnSubmitClickAndroidViewViewOnClickListener;
                viewModelOnSubmitClick = viewModelOnSubmitClickAndroidViewViewOnClickListener.setValue(viewModel);
                // read viewModel::onSubtitleClick
                SecondClickListenerImpl viewModelOnSubtitleClickAndroidViewViewOnClickListener = (mViewModelOnSubtitleClickAndroidViewViewOnClickListener == null) ? (mViewModelOnSubtitleClickAndroidViewViewOnClickListener = new SecondClickListenerImpl()) : mViewModelOnSubtitleClickAndroidViewViewOnClickListener;
                viewModelOnSubtitleClick = viewModelOnSubtitleClickAndroidViewViewOnClickListener.setValue(viewModel);
            } else {
                viewModelOnSubmitClick = null;
                viewModelOnSubtitleClick = null;
            }
            // Text is re-read on the text, hint, model or full-refresh bits (0x1d, every base bit
            // except flag), because submitEnabled combines text with hint.
            long textChangeFlags = dirtyFlags & 0x1dL;
            if (textChangeFlags != 0) {
                // read viewModel.text
                ObservableField<String> viewModelText = (viewModel != null) ? viewModel.text : null;
                // Moves slot 0 to the current text field, or clears it when the model or the field
                // is null.
                updateRegistration(0, viewModelText);
                // read viewModel.text.get()
                viewModelTextGet = (viewModelText != null) ? viewModelText.get() : null;
                // read !TextUtils.isEmpty(viewModel.text.get())
                viewModelTextNotEmpty = !TextUtils.isEmpty(viewModelTextGet);
                if (textChangeFlags != 0) {
                    // Example: text "abc" sets 0x40, so hint will be read; empty or null text sets
                    // 0x20, and submit stays disabled whatever the hint is.
                    dirtyFlags |= viewModelTextNotEmpty ? 0x40L : 0x20L;
                }
            } else {
                viewModelTextGet = null;
                viewModelTextNotEmpty = false;
            }
            // Flag is re-read on the flag, hint, model or full-refresh bits (0x1e), since
            // subtitleEnabled combines flag with hint.
            long flagChangeFlags = dirtyFlags & 0x1eL;
            if (flagChangeFlags != 0) {
                // read viewModel.flag
                ObservableField<Boolean> viewModelFlag = (viewModel != null) ? viewModel.flag : null;
                // Moves slot 1 to the flag field. safeUnbox then turns a null flag or null field
                // into false, so a missing flag counts as not set and leads to the hint check.
                updateRegistration(1, viewModelFlag);
                // read !safeUnbox(viewModel.flag.get())
                viewModelFlagNotSet = !ViewDataBinding.safeUnbox(viewModelFlag != null ? viewModelFlag.get() : null);
                if (flagChangeFlags != 0) {
                    dirtyFlags |= viewModelFlagNotSet ? 0x100L : 0x80L;
                }
            } else {
                viewModelFlagNotSet = false;
            }
        } else {
            viewModelOnSubmitClick = null;
            viewModelOnSubtitleClick = null;
            viewModelTextGet = null;
            viewModelTextNotEmpty = false;
            viewModelFlagNotSet = false;
        }
        boolean viewModelHintNotEmpty;
        // Hint is read, and slot 2 registered, only when text is non-empty (0x40) or flag is not
        // set (0x100). Otherwise both enabled values come out false anyway, and slot 2 keeps its
        // previous registration.
        if ((dirtyFlags & 0x140L) != 0) {
            // read viewModel.hint
            ObservableField<String> viewModelHint = (viewModel != null) ? viewModel.hint : null;
            updateRegistration(2, viewModelHint);
            // read !TextUtils.isEmpty(viewModel.hint.get())
            viewModelHintNotEmpty = !TextUtils.isEmpty(viewModelHint != null ? viewModelHint.get() : null);
        } else {
            viewModelHintNotEmpty = false;
        }
        long textDirtyFlags = dirtyFlags & 0x1dL;
        // This reads as (textDirty && textNotEmpty) ? hintNotEmpty : false. Example: text "abc"
        // with hint "Code" gives true, while text "abc" with an empty hint gives false.
        boolean submitEnabled = textDirtyFlags != 0 && viewModelTextNotEmpty ? viewModelHintNotEmpty : false;
        long flagDirtyFlags = dirtyFlags & 0x1eL;
        // Same shape: the subtitle is enabled only when flag is false or null and hint is
        // non-empty. A flag of true disables it whatever the hint is.
        boolean subtitleEnabled = flagDirtyFlags != 0 && viewModelFlagNotSet ? viewModelHintNotEmpty : false;
        // The edit text is written on the text, model or full-refresh bits (0x19), not on hint or
        // flag changes, so a hint change does not overwrite what is being typed.
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.editText, viewModelTextGet);
        }
        // The watcher that carries the inverse listener is attached only on a full refresh, which
        // after construction comes from invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, passwordChangedListener);
        }
        if (textDirtyFlags != 0) {
            this.submitButton.setEnabled(submitEnabled);
        }
        // Null listeners, from a null model, remove any earlier click handling from both views.
        if ((dirtyFlags & 0x18L) != 0) {
            this.submitButton.setOnClickListener(viewModelOnSubmitClick);
            this.subtitleView.setOnClickListener(viewModelOnSubtitleClick);
        }
        if (flagDirtyFlags != 0) {
            this.subtitleView.setEnabled(subtitleEnabled);
        }
    }
    // Listener Stub Implementations
    public static class FirstClickListenerImpl implements View.OnClickListener{
        public EditFormViewModel value;
        /**
         * Returns null for a null model, so the button gets no listener; otherwise it returns this
         * same reused stub, whose clicks call onSubmitClick on the held model.
         */
        public FirstClickListenerImpl setValue(EditFormViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onSubmitClick(arg0); 
        }
    }
    /**
     * Same shape as the submit stub but calls onSubtitleClick, and it is attached to subtitleView.
     */
    public static class SecondClickListenerImpl implements View.OnClickListener{
        public EditFormViewModel value;
        public SecondClickListenerImpl setValue(EditFormViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onSubtitleClick(arg0); 
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.text
        flag 1 (0x2L): viewModel.flag
        flag 2 (0x4L): viewModel.hint
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): !TextUtils.isEmpty(viewModel.text.get()) is false
        flag 6 (0x40L): !TextUtils.isEmpty(viewModel.text.get()) is true
        flag 7 (0x80L): !safeUnbox(viewModel.flag.get()) is false
        flag 8 (0x100L): !safeUnbox(viewModel.flag.get()) is true
    flag mapping end*/
}
