/*
 * Builds its layout in code: a title, the code text with a refresh link, an input field, a hidden
 * error line and a confirm button, in a window 300 dp wide. newCode draws a fresh four-character
 * code into code and the code view, then clears the input. check compares the trimmed input with
 * code, then either dismisses and reports or shows the error and draws again. Subclasses change
 * the alphabet through nextChars and can adjust the built views after onCreate.
 */
package com.base.verification.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Random;

import account.R;

/**
 * 图形验证码：显示一组随机字符，输入相同的字符即通过；通过后把输入交给监听者（随后作为短信发送的校验值）。
 */
public class VerifyDialog extends Dialog {

    /**
     * Gets the checked value once the user has passed the check.
     */
    public interface OnVerifiedListener {
        void onVerified(String data);
    }

    public static final String CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ";

    public final Random random = new Random();
    public OnVerifiedListener listener;
    public String code;
    public TextView codeView;
    public EditText inputView;
    public TextView errorView;

    public VerifyDialog(Context context) {
        super(context);
    }

    public void setOnVerifiedListener(OnVerifiedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taps outside the window do not close it. Back can still cancel it, since cancelability
        // is left at the dialog's default.
        setCanceledOnTouchOutside(false);
        Context context = getContext();
        int pad = dp(16);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad, pad, pad);
        content.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(context);
        title.setText("安全验证");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTextColor(Color.BLACK);
        content.addView(title);

        LinearLayout codeRow = new LinearLayout(context);
        codeRow.setGravity(Gravity.CENTER_VERTICAL);
        codeRow.setPadding(0, pad, 0, 0);
        codeView = new TextView(context);
        codeView.setId(R.id.verify_code_text);
        codeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        codeView.setTypeface(Typeface.MONOSPACE, Typeface.BOLD_ITALIC);
        codeView.setLetterSpacing(0.4f);
        codeView.setTextColor(Color.parseColor("#4A89F5"));
        codeView.setBackgroundColor(Color.parseColor("#EEF3FB"));
        codeView.setPadding(pad, dp(4), pad, dp(4));
        codeRow.addView(codeView);
        TextView refresh = new TextView(context);
        refresh.setId(R.id.verify_refresh);
        refresh.setText("换一张");
        refresh.setTextColor(Color.parseColor("#888888"));
        refresh.setPadding(pad, dp(8), 0, dp(8));
        refresh.setOnClickListener(v -> newCode());
        codeRow.addView(refresh);
        content.addView(codeRow);

        inputView = new EditText(context);
        inputView.setId(R.id.verify_input);
        inputView.setHint("请输入上图中的字符");
        inputView.setSingleLine(true);
        // The keyboard starts in capitals. Lower-case input still passes, because check ignores
        // case.
        inputView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        content.addView(inputView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        errorView = new TextView(context);
        errorView.setId(R.id.verify_error);
        errorView.setTextColor(Color.parseColor("#E54B4B"));
        errorView.setVisibility(View.GONE);
        content.addView(errorView);

        Button ok = new Button(context);
        ok.setId(R.id.verify_ok);
        ok.setText("确定");
        ok.setOnClickListener(v -> check());
        content.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(content, new ViewGroup.LayoutParams(dp(300), ViewGroup.LayoutParams.WRAP_CONTENT));
        newCode();
    }

    public final void newCode() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            // nextChars is called once per character, so an override decides each character's
            // alphabet. With CHARS each position has 32 choices, giving 1,048,576 codes.
            String chars = nextChars();
            builder.append(chars.charAt(random.nextInt(chars.length())));
        }
        code = builder.toString();
        codeView.setText(code);
        // Clearing the input means a redraw after a wrong answer also discards what was typed.
        inputView.setText("");
    }

    /** The characters the code is drawn from. */
    public String nextChars() {
        return CHARS;
    }

    public final void check() {
        String input = inputView.getText().toString().trim();
        // Example: the code "K7QM" and the input " k7qm " match after trimming and ignoring case.
        if (input.equalsIgnoreCase(code)) {
            dismiss();
            if (listener != null) {
                // The listener gets code rather than the typed text, so it always sees the drawn
                // form, such as "K7QM".
                listener.onVerified(code);
            }
        } else {
            // A wrong answer gets a new picture, as a captcha does.
            errorView.setText("验证码错误，请重新输入");
            // The error line stays visible through later redraws and refreshes. Only a correct
            // answer, which closes the dialog, ends it.
            errorView.setVisibility(View.VISIBLE);
            newCode();
        }
    }

    /**
     * The scaled value is truncated: 16 dp at density 1.5 gives 24 pixels, and 3 dp gives 4.5, cut
     * to 4.
     */
    public final int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }
}
