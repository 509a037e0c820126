/*
 * Builds a ReplyMsgBinding from an inflated FrameLayout. mapBindings fills a four-slot array from
 * the id table, and the array constructor casts slots 1 to 3 for the superclass and keeps slot 0
 * as rootView. With no variables, the dirty flag only records whether a rebind is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.base.social.R;

public class ReplyMsgBindingImpl extends ReplyMsgBinding{

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // statusBar comes from com.base.social.R and the other two ids from com.chat.app.R; they
        // take slots 1 to 3, leaving slot 0 for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusBar, 1);
        sViewsWithIds.put(com.chat.app.R.id.replyMsgTextTv, 2);
        sViewsWithIds.put(com.chat.app.R.id.replyCancelIv, 3);
    }

    public final FrameLayout rootView;

    public long mDirtyFlags = -1L;

    public ReplyMsgBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    public ReplyMsgBindingImpl(final DataBindingComponent bindingComponent, final View root, Object[] bindings) {
        // Order follows the superclass parameters: replyCancel takes slot 3, replyMsgText slot 2
        // and statusBar slot 1, the reverse of the table order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (FrameLayout) bindings[1]
        );
        this.rootView = (FrameLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
