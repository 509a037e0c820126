/*
 * Base class for dialogs built on the input-dialog layout. getType names that layout. bindView
 * first runs the parent's binding, then finds the content text, input field, cancel and confirm
 * views by id and passes each to its abstract bind method in that order. Subclasses therefore only
 * fill in the four views.
 */
package app.dialog;

import android.widget.EditText;
import android.widget.TextView;

import com.chat.app.R;
import app.bootstrap.ViewIds;
import dialog.BaseDialog;

public abstract class InputDialogBase extends BaseDialog {

    @Override
    public int getType() {
        return R.layout.tmd_input_dialog;
    }

    @Override
    public void bindView() {
        super.bindView();
        TextView contentView = (TextView) findView(ViewIds.content);
        EditText input = (EditText) findView(ViewIds.input);
        TextView cancelButton = (TextView) findView(ViewIds.cancel);
        TextView confirmButton = (TextView) findView(ViewIds.confirm);
        bindContent(contentView);
        bindInput(input);
        bindCancelButton(cancelButton);
        bindConfirmButton(confirmButton);
    }


    public abstract void bindInput(EditText input);

    public abstract void bindCancelButton(TextView cancelButton);

    public abstract void bindConfirmButton(TextView confirmButton);

    public abstract void bindContent(TextView contentView);

}
