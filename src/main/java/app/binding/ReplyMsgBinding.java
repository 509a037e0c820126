/*
 * Holds typed references to a cancel image, a message text and a status bar frame from one
 * data-bound layout; subclasses locate the views and pass them to the constructor, which stores
 * them in final fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ReplyMsgBinding extends ViewDataBinding {
    public final ImageView replyCancel;
    public final TextView replyMsgText;
    public final FrameLayout statusBar;

    public ReplyMsgBinding(final Object bindingComponent, final View root, final int localFieldCount,
                     ImageView replyCancel, TextView replyMsgText, FrameLayout statusBar) {
        super(bindingComponent, root, localFieldCount);
        this.replyCancel = replyCancel;
        this.replyMsgText = replyMsgText;
        this.statusBar = statusBar;
    }
}
