/*
 * Builds a progress dialog entirely in code: a rounded translucent card holding a spinner and an
 * optional message line. The static field dialog holds the one currently open, so show always
 * closes the previous dialog first and dismiss closes whatever the field points to. Callers need
 * nothing beyond show and dismiss.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 全局唯一的加载框：show 替换正在显示的那个，dismiss 关闭它
 */
public class LoadingDialog {

    public static Dialog dialog;

    public static void show(Context context, String message) {
        // The old dialog is closed before the null check, so show with a null context still clears
        // the previous one.
        dismiss();
        if (context == null) {
            return;
        }
        // Sizes are in dp and scaled by density: at density 2 the padding is 40 px, the minimum
        // width 240 px and the corner radius 16 px.
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        content.setMinimumWidth((int) (120 * density));
        GradientDrawable background = new GradientDrawable();
        // ARGB colour: black with alpha 0xCC, so the card is mostly opaque.
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        content.setBackground(background);

        content.addView(new ProgressBar(context));
        // A null or empty message gives a dialog with the spinner only.
        if (!TextUtils.isEmpty(message)) {
            TextView messageView = new TextView(context);
            messageView.setText(message);
            messageView.setTextColor(Color.WHITE);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            messageView.setPadding(0, padding / 2, 0, 0);
            content.addView(messageView);
        }

        Dialog loading = new Dialog(context);
        // Android only accepts this window feature before setContentView.
        loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loading.setContentView(content, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Neither the back key nor a tap outside closes the dialog, so it stays open until dismiss
        // is called.
        loading.setCancelable(false);
        loading.setCanceledOnTouchOutside(false);
        Window window = loading.getWindow();
        if (window != null) {
            // A transparent window background leaves only the rounded card visible.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog = loading;
        loading.show();
    }

    public static void dismiss() {
        // The field is cleared before the dialog closes, so a later show never gets this stale
        // dialog back.
        Dialog current = dialog;
        dialog = null;
        if (current != null && current.isShowing()) {
            current.dismiss();
        }
    }
}
