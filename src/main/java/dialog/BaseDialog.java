package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * Base of the app's dialogs. Either a subclass builds its content in its constructor (the Context
 * constructor, setContentView), or it names a layout in getType() that is inflated when the dialog
 * is shown, after which bindView() wires its views. Without a Context the dialog shows on the
 * activity in front.
 */
public class BaseDialog {

    public Context context;
    public Dialog dialog;
    public View contentView;

    public BaseDialog() {
    }

    public BaseDialog(Context context) {
        createDialog(context);
    }

    /** The layout of a dialog that inflates its content when shown; 0 for none. */
    public int getType() {
        return 0;
    }

    /** Wires the views of the layout of getType() once it is inflated. */
    public void bindView() {
    }

    public Context getContext() {
        return context;
    }

    public final void createDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setAnimStyle(int style) {
        dialog.getWindow().setWindowAnimations(style);
    }

    /** Transparent window background, full width, so the content draws its own shape. */
    public void initWindow() {
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setGravityPosition(int gravity) {
        dialog.getWindow().setGravity(gravity);
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        dialog.setOnCancelListener(listener);
    }

    public void setContentView(View view) {
        contentView = view;
        dialog.setContentView(view);
    }

    public <T extends View> T findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    public <T extends View> T findView(int id) {
        return findViewById(id);
    }

    public void show() {
        if (dialog == null) {
            Activity top = ActivityUtils.getTopActivity();
            if (top == null) {
                return;
            }
            showDialog(top, true, true, null);
            return;
        }
        dialog.show();
    }

    public void show(Context context) {
        showDialog(context, true, true, null);
    }

    /**
     * Builds the dialog on the context, inflates getType() and binds it, then shows it. A dimmed
     * dialog darkens the screen behind it.
     */
    public void showDialog(Context context, boolean cancelable, boolean dimmed, DialogInterface.OnCancelListener cancelListener) {
        if (dialog == null) {
            createDialog(context);
            initWindow();
        }
        if (contentView == null && getType() != 0) {
            setContentView(LayoutInflater.from(context).inflate(getType(), null));
            bindView();
        }
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        if (cancelListener != null) {
            setOnCancelListener(cancelListener);
        }
        if (!dimmed) {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void cancel() {
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
