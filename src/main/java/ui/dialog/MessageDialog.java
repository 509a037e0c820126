/*
 * Dialog that shows one optional message and a confirm button whose click is passed to a listener.
 */
package ui.dialog;

import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.chat.app.R;
import app.bootstrap.ViewIds;
import dialog.BaseDialog;

public class MessageDialog extends BaseDialog {

    public final Listener listener;
    public final int gravity;
    public final CharSequence message;

    public MessageDialog(CharSequence message, int gravity, Listener listener) {
        this.message = message;
        this.gravity = gravity;
        this.listener = listener;
    }

    @Override
    public int getType() {
        return R.layout.tmd_message_dialog;
    }

    @Override
    public void bindView() {
        super.bindView();
        TextView textView = (TextView) findView(ViewIds.MESSAGE);
        // A null or empty message hides the text view; otherwise the text scrolls within the view
        // and uses the given gravity.
        if (!TextUtils.isEmpty(this.message)) {
            textView.setMovementMethod(ScrollingMovementMethod.getInstance());
            textView.setText(this.message);
            textView.setGravity(this.gravity);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
        findView(ViewIds.CONFIRM).setOnClickListener(view -> notifyClick(view));
    }

    private void notifyClick(View view) {
        // Without a listener the click does nothing, and nothing here dismisses the dialog on
        // confirm.
        if (this.listener != null) {
            this.listener.onClick(view, MessageDialog.this);
        }
    }

    public interface Listener {
        void onClick(View view, MessageDialog messageDialog);
    }
}
