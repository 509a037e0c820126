/*
 * Drives logout from a confirmation dialog through the server request to a full local reset.
 * Choosing exit dismisses the dialog and sends the request; a loading dialog shows when the
 * request starts and closes on completion. A failure only shows its message. On success resetAll
 * clears push badge, repositories, session, user info and the IM client on the main thread and
 * then relaunches the app, after which the optional callback is told.
 */
package logout;

import httpmodel.ApiResponse;
import android.app.Activity;
import android.view.View;

import com.blankj.utilcode.util.ThreadUtils;
import app.data.repo.ChatListRepository;
import app.data.repo.CurrentUserRepository;
import app.data.repo.RemarkFriendRepository;
import app.dialog.LoadingDialog;
import app.http2.BaseResponseCallback;
import app.http3.HttpSettings;
import app.logout.LogoutDialog;
import app.push.PushManager;
import app.remark.FriendRemarkCache;
import httpbase.HttpResult;
import im.ImClient;
import app.session.SessionManager;
import gateway.AppGateway;
import app.toast.ToastHelper;

import com.oblaria.httpclient.model.BaseResp;

public class LogoutController extends LogoutPresenterBase {

    /**
     * Optional; while null a successful logout still resets everything but notifies nobody.
     */
    public LogoutCallback callback;

    public LogoutController(LogoutView view) {
        super(view);
    }

    public interface LogoutCallback {
        void onLogout();
    }

    public void setCallback(LogoutCallback callback) {
        this.callback = callback;
    }

    public void showLogoutConfirm(Activity activity) {
        LogoutDialog.LogoutListener listener = new LogoutDialog.LogoutListener() {

            @Override
            public void onExit(View view, LogoutDialog dialog) {
                dialog.dismiss();
                performLogout(activity);
            }

            @Override
            public void onCancel(View view, LogoutDialog dialog) {
                dialog.dismiss();
            }
        };

        new LogoutDialog(listener).show(activity);
    }

    public void performLogout(Activity activity) {
        getModel().logout(new BaseResponseCallback<Void>() {
            @Override
            public void onComplete(ApiResponse<BaseResp<Void>> response) {
                // The loading dialog closes after the base completion handling, on success and
                // failure alike.
                super.onComplete(response);
                LoadingDialog.dismiss();
            }

            @Override
            public void onRequest(HttpResult<BaseResp<Void>, ? extends HttpResult> response) {
                super.onRequest(response);
                LoadingDialog.show(activity, "退出登录");
            }

            @Override
            public void onFailure(String errMsg) {
                // A failed request leaves session, repositories and caches untouched, so the app
                // stays logged in locally.
                ToastHelper.showLong(errMsg);
            }

            @Override
            public void onSuccess(Void response) {
                // The reset is started before the callback is invoked.
                resetAll();
                if (callback != null) {
                    callback.onLogout();
                }
            }
        });
    }

    /**
     * Routes clearSession through ThreadUtils.runOnUiThread, because it touches push,
     * repositories and the session together.
     */
    public static void resetOnMainThread() {
        ThreadUtils.runOnUiThread(() -> clearSession());
    }

    /**
     * Session clearing and cache clearing are each passed to ThreadUtils.runOnUiThread, session
     * first.
     */
    public static void resetAll() {
        resetOnMainThread();
        clearCaches();
    }

    public static void clearSession() {
        PushManager.getInstance().setBadgeCount(0);//程序退出清空角标
        ChatListRepository.clearChatList();
        RemarkFriendRepository.clearRemarkFriends();
        FriendRemarkCache.remarks.clear();
        // Session data is nulled and the session cleared before the current user and HTTP user
        // info are removed.
        SessionManager.getInstance().setData(null);
        SessionManager.getInstance().clear();
        CurrentUserRepository.clearCurrentUser();
        HttpSettings.clearUserInfo();
        AppGateway.state.loggedIn.setValue(false);
        // The IM client stops last, after the shared logged-in state has been set to false.
        ImClient.getInstance().stop();
    }

    public static void clearCaches() {
        // This is all clearCaches does: it relaunches the app and deletes nothing itself.
        ThreadUtils.runOnUiThread(com.blankj.utilcode.util.AppUtils::relaunchApp);
    }

}
