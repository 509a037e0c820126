/*
 * Hand-written data binding for a layout with a root and one video player view: mapBindings finds
 * both, and the constructor keeps the player as a field. It declares no variables, so setVariable
 * accepts none and executeBindings has nothing to apply.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.chat.app.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Binding of tmd_video_player_activity: slot 0 is the root, 1 the player.
 */
public class VideoPlayerBinding extends ViewDataBinding {
    /**
     * Maps a view id to its slot in the bindings array; the root is slot 0 and needs no entry.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.video_player, 1);
    }

    public final StandardGSYVideoPlayer videoPlayer;

    public VideoPlayerBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at 0 and the player at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    public VideoPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.videoPlayer = (StandardGSYVideoPlayer) bindings[1];
        ((View) bindings[0]).setTag(null);
        // The root's tag was cleared just above; setRootTag now gives it this binding's tag.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
