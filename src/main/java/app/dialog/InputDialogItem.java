/*
 * Input dialog whose content, hint, minimum lines, length cap and button labels are fixed when it
 * is built through the nested Builder. The base class's bindView feeds the views into the bind
 * methods, which copy these settings onto the views and keep a reference to the input field. The
 * two buttons then report clicks to the optional DialogListener, and confirm also passes the
 * field's current text.
 */
package app.dialog;

import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class InputDialogItem extends InputDialogBase {
    private final String confirmText;
    private final String cancelText;
    private final DialogListener listener;
    private EditText input;
    private final int minLines;
    private final String hint;
    /**
     * Boxed so that null can stand for no maximum length.
     */
    private final Integer maxLength;
    private final CharSequence content;

    /**
     * Private, so the shown code creates instances only in Builder.build, which passes each
     * Builder field through unchanged.
     */
    private InputDialogItem(
            final CharSequence content,
            final String confirmText,
            final String cancelText,
                            final DialogListener listener,
                            final int minLines, String hint, Integer maxLength) {
        this.content = content;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.listener = listener;
        this.minLines = minLines;
        this.hint = hint;
        this.maxLength = maxLength;
    }

    @Override
    public void bindContent(TextView contentView) {
        contentView.setText(content);
    }

    @Override
    public void bindInput(EditText input) {
        this.input = input;
        // Minimum visible height in lines; the Builder's default is 3.
        input.setMinLines(minLines);
        input.setHint(hint);
        // No length filter when no maximum length was set
        if (maxLength != null) {
            // setFilters replaces any filters already on the field; for example, a maxLength of 20
            // stops typing at 20 characters.
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }

    @Override
    public void bindCancelButton(TextView cancelButton) {
        cancelButton.setText(cancelText);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the click does nothing here.
                if (listener != null) {
                    listener.onCancel(cancelButton, InputDialogItem.this);
                }
            }
        });
    }

    @Override
    public void bindConfirmButton(TextView confirmButton) {
        confirmButton.setText(confirmText);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // input is assigned in bindInput. InputDialogBase.bindView always calls
                    // bindInput before it binds the buttons.
                    listener.onConfirm(confirmButton, InputDialogItem.this, input.getText().toString());
                }
            }
        });
    }


    /**
     * Receives button clicks; each call gets the clicked view and the dialog, and onConfirm also
     * gets the field's text at the moment of the click.
     */
    public interface DialogListener {
        void onConfirm(View button, InputDialogItem dialog, String inputContent);

        void onCancel(View button, InputDialogItem dialog);
    }

    /**
     * Collects the settings for InputDialogItem; each setter returns the builder for chaining, and
     * each build call makes a new dialog from the current values.
     */
    public static class Builder {
        private final CharSequence content;
        /**
         * Default confirm and cancel labels, used unless replaced.
         */
        private String confirmText = "确定";
        private String cancelText = "取消";
        private DialogListener listener;
        private int minLines = 3;
        /**
         * Empty hint by default, and a null maxLength means input is not capped.
         */
        private String hint = "";
        private Integer maxLength = null;

        public Builder(CharSequence content) {
            this.content = content;
        }

        public InputDialogItem build() {
            return new InputDialogItem(this.content, this.confirmText, this.cancelText, this.listener, this.minLines, this.hint, this.maxLength);
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        /**
         * Passing null removes the cap again.
         */
        public Builder setMaxLength(Integer maxLines) {
            this.maxLength = maxLines;
            return this;
        }

        public Builder setMinLines(int maxLines) {
            this.minLines = maxLines;
            return this;
        }

        public Builder setListener(DialogListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

    }
}
