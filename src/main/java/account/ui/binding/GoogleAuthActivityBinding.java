/*
 * Binds a GoogleAuthActivity to the authentication layout. Its code string moves both ways with
 * the input field, and its submit, clear and close listeners go on the submit button, the layout
 * view and textView3. Only the activity reference and a full refresh are tracked, as bits 0x1 and
 * 0x2 of mDirtyFlags. No observable fields are registered, so later changes to the activity's
 * fields appear only after setActivity or invalidateAll asks for another pass.
 */
package account.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import account.BR;
import account.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.base.account.feature.googleauth.GoogleAuthActivity;
import com.oblaria.androidutils.widget.edittext.TmdEditText;
import com.oblaria.androidutils.widget.qmui.TmdShadowLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class GoogleAuthActivityBinding extends AbstractGoogleAuthBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views 5 to 12 are found by id through this table. The root at 0 and views 1 to 4 are the
     * ones whose tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.googleFrameLayout, 5);
        sViewsWithIds.put(R.id.imageView, 6);
        sViewsWithIds.put(R.id.titleView, 7);
        sViewsWithIds.put(R.id.textView2, 8);
        sViewsWithIds.put(R.id.subtitleView, 9);
        sViewsWithIds.put(R.id.googleShadowLayout, 10);
        sViewsWithIds.put(R.id.secondShadowLayout, 11);
        sViewsWithIds.put(R.id.actionView, 12);
    }

    public final ConstraintLayout rootLayout;
    /**
     * Copies the typed text into activity.code when an activity is set. This is a plain field
     * write with no change notification, so no rebind follows and the input is not rewritten while
     * typing.
     */
    public InverseBindingListener passwordChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of activity.code
            //         is activity.code = text of inputField
            String passwordChangedListenerstr = TextViewBindingAdapter.getTextString(inputField);
            // activity
            GoogleAuthActivity activityObject = mActivity;
            // activity != null
            boolean activityJavaLangObjectNull = false;

            activityJavaLangObjectNull = (activityObject) != (null);
            if (activityJavaLangObjectNull) {
                activityObject.code = passwordChangedListenerstr;
            }
        }
    };

    public GoogleAuthActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the binding registers no observed fields, which matches the zero
        // localFieldCount passed in the constructor.
        return false;
    }

    public GoogleAuthActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field names and layout ids differ here. textView1 gets the actionView view (12),
        // textView2 the textView2 view (8) and shadowLayout the googleShadowLayout view (10).
        // layout and textView3 are the tagged views 3 and 1.
        super(bindingComponent, root, 0
            , (QMUIRoundButton) bindings[4]
            , (TmdEditText) bindings[2]
            , (TmdShadowLayout) bindings[3]
            , (ImageView) bindings[6]
            , (TmdShadowLayout) bindings[10]
            , (TmdShadowLayout) bindings[11]
            , (FrameLayout) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[12]
            , (TextView) bindings[8]
            , (TextView) bindings[1]
            );
        this.submitButton.setTag(null);
        this.inputField.setTag(null);
        this.layout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView3.setTag(null);
        setRootTag(root);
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
     * Marks bit 0x1 and requests a rebind, which re-reads all three listeners and the code from
     * the new activity.
     */
    @Override
    public void setActivity(GoogleAuthActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    /**
     * Accepts only the BR.activity id; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.activity == variableId) {
            setActivity((GoogleAuthActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Takes and clears the dirty mask under the lock. Either bit refreshes the listeners and the
     * text. A null activity leaves all four values null, which removes the listeners and empties
     * the input field.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // activity.code
        String activityCode = null;
        GoogleAuthActivity activity = mActivity;
        View.OnClickListener activityClearClickListener = null;
        View.OnClickListener activitySubmitClickListener = null;
        View.OnClickListener activityCloseClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (activity != null) {
                    // read activity.closeClickListener
                    activityCloseClickListener = activity.closeClickListener;
                    // read activity.submitClickListener
                    activitySubmitClickListener = activity.submitClickListener;
                    // read activity.clearClickListener
                    activityClearClickListener = activity.clearClickListener;
                    // read activity.code
                    activityCode = activity.code;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.submitButton.setOnClickListener(activitySubmitClickListener);
            // Writes activity.code into the field on every pass, so the field shows whatever code
            // the activity or the inverse listener last stored.
            TextViewBindingAdapter.setText(this.inputField, activityCode);
            this.layout.setOnClickListener(activityClearClickListener);
            this.textView3.setOnClickListener(activityCloseClickListener);
        }
        // The text watcher is attached only on a full refresh, not on each setActivity.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, passwordChangedListener);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
