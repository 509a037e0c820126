/*
 * Names two dialog text view ids, digit and pattern, from R.
 */
package verify;

import account.R;

public final class ViewIds {
    public static final int textDigitDialog = R.id.textDigitDialog;
    public static final int textPatternDialog = R.id.textPatternDialog;
}
