/*
 * Finds fragment_call's twelve views with ids through the id table and mapBindings, and casts each
 * slot to its field. inflate builds this binding from the layout with the default binding
 * component. Nothing is bound to data, so mDirtyFlags only records whether a rebind is pending.
 * invalidateAll sets it to 1 and requests a rebind, executeBindings sets it to 0, and
 * hasPendingBindings reports whether it is nonzero. Every access to the flag is synchronized on
 * this binding.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chat.app.R;
import com.oblaria.androidutils.widget.imageview.TmdImageView;

import org.webrtc.SurfaceViewRenderer;

/**
 * Views of the call screen (layout fragment_call): the caller's avatar, name, status and duration,
 * the two video renderers (primary: the small local one, secondary: the full-screen remote one),
 * and the incoming and connected controls. Slot 0 is the root.
 */
public class FragmentCallBinding extends ViewDataBinding {
    /**
     * Each number must equal the index the three-argument constructor casts into that field.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.secondaryRenderer, 1);
        sViewsWithIds.put(R.id.primaryRenderer, 2);
        sViewsWithIds.put(R.id.ivAvatar, 3);
        sViewsWithIds.put(R.id.tvName, 4);
        sViewsWithIds.put(R.id.tvStatus, 5);
        sViewsWithIds.put(R.id.tvDuration, 6);
        sViewsWithIds.put(R.id.incomingControls, 7);
        sViewsWithIds.put(R.id.btnReject, 8);
        sViewsWithIds.put(R.id.btnAccept, 9);
        sViewsWithIds.put(R.id.connectedControls, 10);
        sViewsWithIds.put(R.id.btnSwitchCamera, 11);
        sViewsWithIds.put(R.id.btnHangUp, 12);
    }

    public final SurfaceViewRenderer secondaryRenderer;
    public final SurfaceViewRenderer primaryRenderer;
    public final TmdImageView ivAvatar;
    public final TextView tvName;
    public final TextView tvStatus;
    public final TextView tvDuration;
    public final LinearLayout incomingControls;
    public final ImageView btnReject;
    public final ImageView btnAccept;
    public final LinearLayout connectedControls;
    public final ImageView btnSwitchCamera;
    public final ImageView btnHangUp;
    /**
     * It starts at -1, with every bit set, so the binding counts as pending. The constructor's
     * invalidateAll then sets it to 1.
     */
    public long mDirtyFlags = -1L;

    public FragmentCallBinding(DataBindingComponent bindingComponent, View root) {
        // The size 13 is the root plus the twelve views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    public FragmentCallBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the view's type in the layout. A mismatch throws ClassCastException
        // when the binding is built.
        secondaryRenderer = (SurfaceViewRenderer) bindings[1];
        primaryRenderer = (SurfaceViewRenderer) bindings[2];
        ivAvatar = (TmdImageView) bindings[3];
        tvName = (TextView) bindings[4];
        tvStatus = (TextView) bindings[5];
        tvDuration = (TextView) bindings[6];
        incomingControls = (LinearLayout) bindings[7];
        btnReject = (ImageView) bindings[8];
        btnAccept = (ImageView) bindings[9];
        connectedControls = (LinearLayout) bindings[10];
        btnSwitchCamera = (ImageView) bindings[11];
        btnHangUp = (ImageView) bindings[12];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * attachToRoot has the same meaning as in LayoutInflater.inflate. The result is cast because
     * the runtime returns a plain ViewDataBinding.
     */
    public static FragmentCallBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (FragmentCallBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_call, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no values to apply, so binding only clears the pending mark.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true from invalidateAll until the next executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set before requestRebind, so a check made while the rebind waits already
            // reports it as pending.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
