/*
 * Shows at most one tracked MessageDialog at a time, keeping only a weak reference to it so the
 * dialog can still be garbage-collected. Every show request is moved onto the main thread. There
 * it either keeps the tracked dialog or dismisses it and shows a new one. Builder collects options
 * and passes them to showInternal.
 */
package ui.dialog;

import android.content.Context;
import android.content.DialogInterface;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import com.blankj.utilcode.util.ThreadUtils;
import dialog.BaseDialog;

public class DialogManager {
    /**
     * Weak, so a collected dialog reads as none through getCurrent.
     */
    public static WeakReference<MessageDialog> current;

    public static MessageDialog getCurrent() {
        Reference reference = current;
        return reference == null ? null : (MessageDialog) reference.get();
    }

    /**
     * Does nothing when no dialog is tracked or the tracked one was collected.
     */
    public static void dismiss() {
        BaseDialog baseDialog = getCurrent();
        if (baseDialog != null) {
            baseDialog.dismiss();
            current.clear();
        }
    }

    public static void show(Context context, CharSequence charSequence, int gravity, boolean cancelable, boolean dimmed, MessageDialog.Listener listener, DialogInterface.OnCancelListener onCancelListener, boolean forceReplace) {
        showInternal(context, charSequence, gravity, cancelable, dimmed, listener, onCancelListener, forceReplace);
    }

    public static void showInternal(final Context context, final CharSequence charSequence, final int gravity, final boolean cancelable, final boolean dimmed, final MessageDialog.Listener listener, final DialogInterface.OnCancelListener onCancelListener, final boolean forceReplace) {
        // Off the main thread, the call is posted to the UI thread and re-enters through show,
        // which runs this method again on the main thread.
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    DialogManager.show(context, charSequence, gravity, cancelable, dimmed, listener, onCancelListener, forceReplace);
                }
            });
            return;
        }
        MessageDialog current2 = getCurrent();
        if (current2 != null) {
            // Contexts are compared by identity: a dialog from another context is dismissed and
            // replaced; for the same context it is replaced only with forceReplace, otherwise the
            // new message is dropped and the old dialog stays.
            if (current2.getContext() != context) {
                dismiss();
                current2 = null;
            } else if (forceReplace) {
                dismiss();
                current2 = null;
            }
        }
        if (current2 == null) {
            MessageDialog messageDialog = new MessageDialog(charSequence, gravity, listener);
            // Tracked before showDialog so that any later call finds it.
            current = new WeakReference<>(messageDialog);
            messageDialog.showDialog(context, cancelable, dimmed, onCancelListener);
        }
    }

    public static class Builder {
        public final Context context;
        public CharSequence message;
        public boolean cancelable = true;
        public int gravity = 8388611;
        public boolean dimmed = false;
        public boolean focusable = false;
        public MessageDialog.Listener listener = null;
        public DialogInterface.OnCancelListener cancelListener = null;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(MessageDialog.Listener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public void show() {
            // focusable is passed as the forceReplace argument; with its default false, a dialog
            // already shown for the same context is kept.
            DialogManager.showInternal(this.context, this.message, this.gravity, this.cancelable, this.dimmed, this.listener, this.cancelListener, this.focusable);
        }
    }
}
