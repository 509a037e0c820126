/*
 * Concrete ChatInputBinding for the chat input layout, which finds its twelve views in one pass.
 * The two-argument constructor calls mapBindings with the sViewsWithIds table to fill a 12-slot
 * array, then the array constructor casts each slot to its field. The layout has no variables or
 * observable fields, so mDirtyFlags is the only state: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.base.chat.widget.emotion.EmoticonPickerView;
import com.app.main.R;

public class ChatInputLayoutBinding extends ChatInputBinding {
    /**
     * null because the layout includes no other layout that needs its own binding.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a rebind is pending; outside the constructor it is only read and written under
     * synchronized(this).
     */
    public long mDirtyFlags;


    public ChatInputLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 12 slots cover slot 0 plus the eleven ids in sViewsWithIds, so the count must reach the
        // highest index, 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no observable is registered and no change can dirty this
        // binding.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist; false tells the caller the id was not accepted.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to apply, so running the bindings only clears the pending
            // state.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Called after the lock is released; it schedules executeBindings instead of running it
        // immediately.
        this.requestRebind();
    }

    public ChatInputLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1, registered under R.id.switchLayout, fills switchLayout; slot 0, the root
        // FrameLayout, fills extraLayout, and slot 8 fills sendLayout.
        super(bindingComponent, root, 0, (TextView) bindings[6], (ImageView) bindings[2], (ImageView) bindings[9], (TextView) bindings[10], (ImageView) bindings[3], (FrameLayout) bindings[4], (EditText) bindings[5], (ImageView) bindings[7], (EmoticonPickerView) bindings[11], (LinearLayout) bindings[1], (FrameLayout) bindings[8], (FrameLayout) bindings[0]);
        // Every bit is set here; invalidateAll below replaces this with 1, and either value keeps
        // hasPendingBindings true until the first executeBindings.
        this.mDirtyFlags = -1;
        // extraLayout holds the root, so this clears the root view's tag before setRootTag.
        this.extraLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        // View ids mapped to their index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.switchLayout, 1);
        sViewsWithIds.put(R.id.buttonAudioMessage, 2);
        sViewsWithIds.put(R.id.buttonTextMessage, 3);
        sViewsWithIds.put(R.id.contentLayout, 4);
        sViewsWithIds.put(R.id.editTextMessage, 5);
        sViewsWithIds.put(R.id.audioRecord, 6);
        sViewsWithIds.put(R.id.emoji_button, 7);
        sViewsWithIds.put(R.id.sendLayout, 8);
        sViewsWithIds.put(R.id.buttonMoreFunctionInText, 9);
        sViewsWithIds.put(R.id.buttonSendMessage, 10);
        sViewsWithIds.put(R.id.emoticon_picker_view, 11);
    }
}
