/*
 * Limits the code and the keyboard to digits.
 */
package com.base.verification.widget;

import android.content.Context;

/**
 * 数字验证码：同图形验证码，只用数字。
 */
public class DigitVerifyDialog extends VerifyDialog {

    public DigitVerifyDialog(Context context) {
        super(context);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after onCreate, so it replaces the text input type set there.
        inputView.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    public String nextChars() {
        return "0123456789";
    }
}
