/*
 * Names the test verification screen's layout id for this package.
 */
package verify;

import account.R;

public final class Layouts {
    public static final int activityTestVerification = R.layout.verification_test_activity;
}
