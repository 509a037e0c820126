/*
 * Hand-written data binding for a layout that declares no variables: the static table gives each
 * view id a slot, mapBindings fills a 15-slot array from the inflated tree, and the constructor
 * casts each slot into its field. Since nothing is bound, the remaining methods only track whether
 * a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.oblaria.androidutils.widget.imageview.TmdImageView;
import org.webrtc.SurfaceViewRenderer;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chat.app.R;

/**
 * Views of the voice call screens, app.call.CallFragment and app.audionotify.AudioNotifyFragment (layout call_fragment): the incoming layout (avatar, name, reject, accept) and the in-call layout (avatar, name, duration, mute, hang up, speaker), and the two video renderers.
 */
public class CallFragmentBinding extends ViewDataBinding {
    /**
     * View id to slot index; slot 0 is left for the root, so the indexes run from 1 to 14 and must
     * match the casts in the constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.remoteVideo, 1);
        sViewsWithIds.put(R.id.localVideo, 2);
        sViewsWithIds.put(R.id.incomingLayout, 3);
        sViewsWithIds.put(R.id.incomingAvatar, 4);
        sViewsWithIds.put(R.id.incomingName, 5);
        sViewsWithIds.put(R.id.acceptButton, 6);
        sViewsWithIds.put(R.id.callingLayout, 7);
        sViewsWithIds.put(R.id.callingAvatar, 8);
        sViewsWithIds.put(R.id.callingName, 9);
        sViewsWithIds.put(R.id.durationText, 10);
        sViewsWithIds.put(R.id.muteButton, 11);
        sViewsWithIds.put(R.id.hangupButton, 12);
        sViewsWithIds.put(R.id.speakerButton, 13);
        sViewsWithIds.put(R.id.rejectButton, 14);
    }

    public final SurfaceViewRenderer remoteVideo;
    public final SurfaceViewRenderer localVideo;
    public final LinearLayout incomingLayout;
    public final TmdImageView incomingAvatar;
    public final TextView incomingName;
    public final ImageView acceptButton;
    public final LinearLayout callingLayout;
    public final TmdImageView callingAvatar;
    public final TextView callingName;
    public final TextView durationText;
    public final ImageView muteButton;
    public final ImageView hangupButton;
    public final ImageView speakerButton;
    public final ImageView rejectButton;
    /**
     * Starts at -1, with all bits set, and the constructor's invalidateAll resets it to 1; 0 means
     * no rebind is pending.
     */
    public long mDirtyFlags = -1L;

    public CallFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 15 slots are the root at 0 plus the 14 mapped views; a view absent from the inflated
        // layout leaves its slot null, and so its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    public CallFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, which matches onFieldChange ignoring every
        // change.
        super(bindingComponent, root, 0);
        remoteVideo = (SurfaceViewRenderer) bindings[1];
        localVideo = (SurfaceViewRenderer) bindings[2];
        incomingLayout = (LinearLayout) bindings[3];
        incomingAvatar = (TmdImageView) bindings[4];
        incomingName = (TextView) bindings[5];
        acceptButton = (ImageView) bindings[6];
        callingLayout = (LinearLayout) bindings[7];
        callingAvatar = (TmdImageView) bindings[8];
        callingName = (TextView) bindings[9];
        durationText = (TextView) bindings[10];
        muteButton = (ImageView) bindings[11];
        hangupButton = (ImageView) bindings[12];
        speakerButton = (ImageView) bindings[13];
        rejectButton = (ImageView) bindings[14];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static CallFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The cast holds only if call_fragment inflates to this binding class through the default
        // component.
        return (CallFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.call_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no variables there is nothing to write to the views, so a rebind only marks
            // itself done.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Schedules executeBindings, so hasPendingBindings stays true until it runs.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so a variable set through the generic setter never reaches
        // the views.
        return false;
    }
}
