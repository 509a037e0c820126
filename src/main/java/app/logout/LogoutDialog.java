/*
 * Logout confirmation dialog built on BaseDialogHelper. It fills the title, cancel and exit views
 * with fixed Chinese text and centers the title. Each button's click goes to the matching
 * LogoutListener method, which receives the clicked view and this dialog.
 */
package app.logout;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import dialog.BaseDialogHelper;

public class LogoutDialog extends dialog.BaseDialogHelper {

    public interface LogoutListener {
        void onCancel(View view, LogoutDialog logoutDialog);

        void onExit(View view, LogoutDialog logoutDialog);
    }

    /**
     * Set once in the constructor and called without a null check on each click, so it must not be
     * null when a button is pressed.
     */
    public final app.logout.LogoutDialog.LogoutListener listener;

    public LogoutDialog(app.logout.LogoutDialog.LogoutListener listener) {
        this.listener = listener;
    }

    public static app.logout.LogoutDialog.LogoutListener getListener(app.logout.LogoutDialog logoutDialog) {
        return logoutDialog.listener;
    }

    @Override
    public void setupCancel(TextView cancelView) {
        cancelView.setText("取消");
        cancelView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LogoutDialog.getListener(LogoutDialog.this).onCancel(v, LogoutDialog.this);
            }
        });
    }

    @Override
    public void setupExit(TextView exitView) {
        exitView.setText("退出");
        exitView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LogoutDialog.getListener(LogoutDialog.this).onExit(v, LogoutDialog.this);
            }
        });
    }

    @Override
    public void setupTitle(TextView titleView) {
        titleView.setGravity(Gravity.CENTER);
        titleView.setText("确定退出当前账号？");
    }
}
