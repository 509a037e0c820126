/*
 * ConfirmDialogBuilder gathers the title, message, button texts and callback, and build wraps it
 * in a ConfirmDialog; setTip and setOnTipClickListener add an optional red line. show turns both
 * into an AlertDialog and then attaches the button listeners, which pass the tapped view and this
 * wrapper to the callback so it can call dismiss.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * 确认框：标题、可选的内容与提示文字、确定和取消两个按钮。按钮点击只回调，由回调决定何时关闭。
 */
public class ConfirmDialog {

    public final ConfirmDialogBuilder builder;
    public String tip;
    public View.OnClickListener tipClickListener;
    public AlertDialog dialog;

    public ConfirmDialog(ConfirmDialogBuilder builder) {
        this.builder = builder;
    }

    public ConfirmDialog setTip(String tip) {
        this.tip = tip;
        return this;
    }

    public ConfirmDialog setOnTipClickListener(View.OnClickListener listener) {
        this.tipClickListener = listener;
        return this;
    }

    public void show(Context context) {
        // The listeners are null here and replaced after show, because the stock button handling
        // would close the dialog on any tap.
        AlertDialog.Builder alert = new AlertDialog.Builder(context)
                .setTitle(builder.title)
                .setPositiveButton(builder.positiveText, null)
                .setNegativeButton(builder.negativeText, null);
        if (!TextUtils.isEmpty(builder.message)) {
            alert.setMessage(builder.message);
        }
        if (!TextUtils.isEmpty(tip)) {
            TextView tipView = new TextView(context);
            // 20dp in pixels: with density 2 that is 40px at the sides, 20px on top and none
            // below.
            int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
            tipView.setPadding(padding, padding / 2, padding, 0);
            tipView.setTextColor(Color.RED);
            tipView.setText(tip);
            tipView.setOnClickListener(tipClickListener);
            alert.setView(tipView);
        }
        dialog = alert.create();
        dialog.show();
        // The buttons are fetched after show, once the dialog has built its views; the new
        // listener replaces the stock one.
        Button positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positive.setOnClickListener(v -> {
            // Without a callback the button does nothing and the dialog stays open.
            if (builder.callback != null) {
                builder.callback.onConfirm(v, ConfirmDialog.this);
            }
        });
        Button negative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        negative.setOnClickListener(v -> {
            if (builder.callback != null) {
                builder.callback.onCancel(v, ConfirmDialog.this);
            }
        });
    }

    public void dismiss() {
        // Does nothing before show or once the dialog is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface ConfirmDialogCallback {
        void onConfirm(View view, ConfirmDialog dialog);

        void onCancel(View view, ConfirmDialog dialog);
    }

    public static class ConfirmDialogBuilder {
        public final String title;
        public String message;
        /**
         * Default button texts, 确定 (confirm) and 取消 (cancel), kept unless the setters replace
         * them.
         */
        public String positiveText = "确定";
        public String negativeText = "取消";
        public ConfirmDialogCallback callback;

        public ConfirmDialogBuilder(String title) {
            this.title = title;
        }

        public ConfirmDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public ConfirmDialogBuilder setPositiveText(String text) {
            this.positiveText = text;
            return this;
        }

        public ConfirmDialogBuilder setNegativeText(String text) {
            this.negativeText = text;
            return this;
        }

        public ConfirmDialogBuilder setCallback(ConfirmDialogCallback callback) {
            this.callback = callback;
            return this;
        }

        public ConfirmDialog build() {
            return new ConfirmDialog(this);
        }
    }
}
