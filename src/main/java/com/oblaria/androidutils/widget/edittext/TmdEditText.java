package com.oblaria.androidutils.widget.edittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The app's text field.
 */
public class TmdEditText extends AppCompatEditText {

    public TmdEditText(Context context) {
        super(context);
    }

    public TmdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TmdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The text as it is submitted: without the spaces around it.
     */
    public String getSubmitText() {
        return getText() == null ? "" : getText().toString().trim();
    }
}
