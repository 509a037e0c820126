/*
 * Binds the call screen layout by turning twelve IDs from CallViewIds into slots 1 to 12.
 * mapBindings fills a 13-slot array from the inflated root, and the slots are passed to the base
 * class in its parameter order, with slot 0 kept as the RelativeLayout root. The layout has no
 * variables, so after construction the only state is the dirty flag: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it.
 */
package call2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.base.webrtclib.view.PercentFrameLayout;

import org.webrtc.SurfaceViewRenderer;

import app.res.ids.CallViewIds;

public class CallScreenBindingImpl extends CallScreenBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // These IDs come from CallViewIds, not the ViewIds table; a slot number here only has
        // meaning for this layout's array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(CallViewIds.remoteVideoContainer, 1);
        sViewsWithIds.put(CallViewIds.remoteRenderer, 2);
        sViewsWithIds.put(CallViewIds.localVideoContainer, 3);
        sViewsWithIds.put(CallViewIds.localRenderer, 4);
        sViewsWithIds.put(CallViewIds.overlayContainer, 5);
        sViewsWithIds.put(CallViewIds.timerText, 6);
        sViewsWithIds.put(CallViewIds.controlsBar, 7);
        sViewsWithIds.put(CallViewIds.muteButton, 8);
        sViewsWithIds.put(CallViewIds.speakerButton, 9);
        sViewsWithIds.put(CallViewIds.hangupButton, 10);
        sViewsWithIds.put(CallViewIds.statusText, 11);
        sViewsWithIds.put(CallViewIds.volumeSeekBar, 12);
    }
    public final RelativeLayout rootLayout;

    public CallScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 is the top slot, 12, plus one for the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public CallScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the base constructor's order: muteButton is slot 8 and is passed first,
        // while the remote container and renderer, slots 1 and 2, are passed last.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[8]
            , (ImageButton) bindings[9]
            , (ImageButton) bindings[10]
            , (LinearLayout) bindings[7]
            , (FrameLayout) bindings[5]
            , (SeekBar) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[6]
            , (PercentFrameLayout) bindings[3]
            , (SurfaceViewRenderer) bindings[4]
            , (PercentFrameLayout) bindings[1]
            , (SurfaceViewRenderer) bindings[2]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's tag is cleared, then setRootTag links this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones flag becomes 1 and a first rebind is
        // requested.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate; clearing the flag ends the pending state.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero from invalidateAll until executeBindings, and read under the lock those
            // methods use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flag is set first, then requestRebind runs, so a check made between the two
            // already reports work pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observable fields are registered, so every change is ignored.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    // Non-zero while a rebind is pending
    public long mDirtyFlags = 0xffffffffffffffffL;
}
