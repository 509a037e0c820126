/*
 * Builds a 3 by 3 grid of numbered cells under a hint and draws three distinct cells as the
 * pattern. step advances as the matching cells are tapped. pattern, step and entered are shared by
 * newPattern and onCellClick. A wrong tap redraws all three cells, and the third right tap
 * dismisses the dialog and passes the tapped numbers to the listener.
 */
package com.base.verification.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import account.R;

/**
 * 图案验证：九宫格中按提示的顺序点击三个格子即通过。
 */
public class PatternVerifyDialog extends Dialog {

    public VerifyDialog.OnVerifiedListener listener;
    public final List<Integer> pattern = new ArrayList<>();
    public final StringBuilder entered = new StringBuilder();
    public int step;
    public TextView hintView;

    public PatternVerifyDialog(Context context) {
        super(context);
    }

    public void setOnVerifiedListener(VerifyDialog.OnVerifiedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int pad = dp(16);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad, pad, pad);
        content.setBackgroundColor(Color.WHITE);
        hintView = new TextView(context);
        // Uses the same verify_code_text id that VerifyDialog gives its code view.
        hintView.setId(R.id.verify_code_text);
        hintView.setTextColor(Color.BLACK);
        content.addView(hintView);
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(3);
        for (int i = 1; i <= 9; i++) {
            TextView cell = new TextView(context);
            cell.setText(String.valueOf(i));
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            cell.setBackgroundColor(Color.parseColor("#EEF3FB"));
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = dp(64);
            params.height = dp(64);
            params.setMargins(dp(4), dp(4), dp(4), dp(4));
            // The lambda needs a final copy of i, so each cell reports its own number from 1 to 9.
            final int number = i;
            cell.setOnClickListener(v -> onCellClick(number));
            grid.addView(cell, params);
        }
        content.addView(grid);
        setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Must run after hintView exists, since newPattern writes the hint.
        newPattern();
    }

    public final void newPattern() {
        List<Integer> cells = new ArrayList<>();
        for (int i = 1; i <= 9; i++) {
            cells.add(i);
        }
        // Shuffling 1..9 and taking the first three gives three different cells, for example 5, 2,
        // 7.
        Collections.shuffle(cells);
        pattern.clear();
        pattern.addAll(cells.subList(0, 3));
        step = 0;
        entered.setLength(0);
        hintView.setText("请依次点击 " + pattern.get(0) + " " + pattern.get(1) + " " + pattern.get(2));
    }

    public final void onCellClick(int number) {
        // pattern.get(step) is unboxed for the comparison. With pattern 5, 2, 7, tapping 5 and
        // then 3 fails at step 1: a fresh pattern throws away both taps, and the error text is
        // added after the new hint.
        if (pattern.get(step) != number) {
            newPattern();
            hintView.append("（顺序错误，请重试）");
            return;
        }
        entered.append(number);
        step++;
        // Tapping 5, 2, 7 leaves entered as "527" and step at 3, which ends the check. The
        // listener runs after dismiss.
        if (step == pattern.size()) {
            dismiss();
            if (listener != null) {
                listener.onVerified(entered.toString());
            }
        }
    }

    public final int dp(int value) {
        // The cast truncates, so 4 dp at density 2.625 gives 10.5, which becomes 10 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }
}
