/*
 * Data binding for a chat image or video item. At construction the view tree is mapped into an
 * array using viewIdMap. The image view, video flag, reload and progress views are then passed to
 * the base class. The layout declares no variables and no observed fields, so a rebind only clears
 * the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.l3uq7.d9k33.R;

public class ChatImageItemBindingImpl extends ItemImageVideoBinding {
    public static final IncludedLayouts includes = null;

    /**
     * Gives each view id its slot in the bindings array. Slot 0 belongs to the root layout, so the
     * mapped ids take slots 1 to 4.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.msgImageView, 1);
        viewIdMap.put(R.id.videoFlagIV, 2);
        viewIdMap.put(R.id.ivReload, 3);
        viewIdMap.put(com.base.social.R.id.progress, 4);
    }

    /**
     * Starts as -1, so every bit is dirty and hasPendingBindings is true until the first
     * executeBindings. invalidateAll sets it to 1 and executeBindings resets it to 0, always under
     * the lock on this.
     */
    public long dirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    public ChatImageItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 5 is the size of the bindings array: the root plus the four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }

    @Override
    public boolean onFieldChange(int index, Object change, int value) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so this binding accepts no variable.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    public ChatImageItemBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // The 0 is the observed field count. The array indices must match viewIdMap; for example,
        // index 3 is ivReload and index 4 is the progress layout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.oblaria.androidutils.widget.imageview.TmdImageView) bindings[1]
            , (com.base.chat.widget.UploadStatusLayout) bindings[4]
            , (android.widget.ImageView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root layout's tag before setRootTag attaches this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty and requests the first rebind.
        invalidateAll();
    }
}
