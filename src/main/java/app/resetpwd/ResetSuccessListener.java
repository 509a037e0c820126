/*
 * Called once the second reset step succeeds and the login name is saved.
 */
package app.resetpwd;

public interface ResetSuccessListener {
    void onResetSuccess();
}
