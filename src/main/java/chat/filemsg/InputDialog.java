/*
 * Shows an AlertDialog with a single-line text field for the group chat name. When the user
 * confirms, the trimmed text goes to the listener, and the dialog stays open until the listener
 * calls dismiss. Cancel closes the dialog as usual.
 */
package chat.filemsg;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Asks for a line of text (the new group's name); confirming hands it to the listener, which
 * closes the dialog when it is done with it.
 */
public class InputDialog {

    public interface InputDialogListener {
        void onConfirm(View view, String text, InputDialog dialog);
    }

    public final InputDialogListener listener;
    public AlertDialog dialog;

    public InputDialog(InputDialogListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        final EditText input = new EditText(activity);
        input.setId(com.base.social.R.id.et_input);
        input.setSingleLine(true);
        input.setHint("群聊名称（可不填）");
        dialog = new AlertDialog.Builder(activity)
                .setTitle("群聊名称")
                .setView(input)
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", null)
                .create();
        dialog.show();
        // AlertDialog creates its buttons only when shown, so the button is looked up after show.
        Button confirm = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // The trimmed text may be empty, since the name is optional; this dialog is passed along
        // so the listener can close it.
        confirm.setOnClickListener(v -> listener.onConfirm(v, input.getText().toString().trim(), InputDialog.this));
    }

    public void dismiss() {
        // Does nothing before show or when the dialog is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
