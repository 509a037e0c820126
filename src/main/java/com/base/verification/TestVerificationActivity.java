/*
 * Test screen that opens the verification dialogs. Two text views send their clicks to onClick,
 * which picks the digit or pattern dialog by view id. A separate method opens the puzzle dialog.
 * Each dialog reports to a static callback whose body is empty, so results are discarded.
 */
package com.base.verification;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.base.verification.widget.DigitVerifyDialog;
import com.base.verification.widget.PatternVerifyDialog;
import com.base.verification.widget.VerifyDialog;

// 测试页
public class TestVerificationActivity extends  app.base.BaseActivity  implements  View.OnClickListener{

    //图案验证完成
    public static void onPatternVerified(String extraData) {

    }

    //数字验证完成
    public static void onDigitVerified(String extraData) {

    }

    /**
     * Empty like the other two callbacks, so a passed puzzle check has no effect here.
     */
    public static void onPuzzleVerified(String extraData) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and view ids come from verify.Layouts and verify.ViewIds, and the ids must
        // match those used in onClick.
        setContentView(verify.Layouts.activityTestVerification);
        TextView textDigitDialog = findViewById(verify.ViewIds.textDigitDialog);
        TextView textPatternDialog = findViewById(verify.ViewIds.textPatternDialog);
        // The activity is the single listener for both views, so onClick has to tell them apart by
        // id.
        textDigitDialog.setOnClickListener(this);
        textPatternDialog.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clicks from any other id fall through without action.
        if (id == verify.ViewIds.textDigitDialog) {
            DigitVerifyDialog dialog = new DigitVerifyDialog(this);
            // The static method reference fits the listener, which receives the extra data string.
            dialog.setOnVerifiedListener(TestVerificationActivity::onDigitVerified);
            dialog.show();
        }else if (id == verify.ViewIds.textPatternDialog){
            PatternVerifyDialog patternVerifyDialog = new PatternVerifyDialog(this);
            patternVerifyDialog.setOnVerifiedListener(TestVerificationActivity::onPatternVerified);
            patternVerifyDialog.show();
        }
    }

    /**
     * This method is not attached to any view in onCreate.
     */
    public void onClick_tioBlockPuzzle(View view){
        VerifyDialog dialog = new VerifyDialog(this);
        dialog.setOnVerifiedListener(TestVerificationActivity::onPuzzleVerified);
        dialog.show();
    }
}
