/*
 * Binds the video call layout without variables: sViewsWithIds assigns each view id a slot,
 * mapBindings fills a 10-slot array from the inflated tree, and the constructor copies slots 1 to
 * 9 into typed fields. The other methods only track a pending-rebind flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import org.webrtc.SurfaceViewRenderer;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chat.app.R;

/**
 * Views of the video call screen of app.call2.CallFragment (layout fragment_call_video): the full-screen video, the floating one in its frame, the incoming layout (answer) and the in-call layout (duration, switch camera, hang up).
 */
public class FragmentCallBinding extends ViewDataBinding {
    /**
     * Indexes start at 1 because slot 0 holds the root; each index must match the cast of the same
     * slot below.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.mainVideoView, 1);
        sViewsWithIds.put(R.id.floatVideoLayout, 2);
        sViewsWithIds.put(R.id.floatVideoView, 3);
        sViewsWithIds.put(R.id.incomingLayout, 4);
        sViewsWithIds.put(R.id.answerButton, 5);
        sViewsWithIds.put(R.id.callingLayout, 6);
        sViewsWithIds.put(R.id.durationText, 7);
        sViewsWithIds.put(R.id.switchCameraButton, 8);
        sViewsWithIds.put(R.id.hangUpButton, 9);
    }

    public final SurfaceViewRenderer mainVideoView;
    public final FrameLayout floatVideoLayout;
    public final SurfaceViewRenderer floatVideoView;
    public final LinearLayout incomingLayout;
    public final ImageView answerButton;
    public final LinearLayout callingLayout;
    public final TextView durationText;
    public final ImageView switchCameraButton;
    public final ImageView hangUpButton;
    /**
     * All bits are set until the constructor's invalidateAll leaves 1; executeBindings brings it
     * to 0.
     */
    public long mDirtyFlags = -1L;

    public FragmentCallBinding(DataBindingComponent bindingComponent, View root) {
        // The root plus nine mapped views gives 10; a lookup that finds no view leaves that slot
        // and its field null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    public FragmentCallBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        mainVideoView = (SurfaceViewRenderer) bindings[1];
        floatVideoLayout = (FrameLayout) bindings[2];
        // A view of another type at this id in fragment_call_video fails here with
        // ClassCastException.
        floatVideoView = (SurfaceViewRenderer) bindings[3];
        incomingLayout = (LinearLayout) bindings[4];
        answerButton = (ImageView) bindings[5];
        callingLayout = (LinearLayout) bindings[6];
        durationText = (TextView) bindings[7];
        switchCameraButton = (ImageView) bindings[8];
        hangUpButton = (ImageView) bindings[9];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentCallBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_call_video, not a layout named after this class, through the default
        // binding component.
        return (FragmentCallBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_call_video, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True from invalidateAll until the scheduled executeBindings clears the flag.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the constructor passes 0), so no change triggers a
        // rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
