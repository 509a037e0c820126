/*
 * Runs a task once storage access is available. On Android Q and later the task runs at once, with
 * no request. On older versions it asks PermissionUtils for the STORAGE group, skipping the
 * rationale step, and runs the task only if everything is granted. Otherwise it shows a toast and,
 * for permanent denials, opens the app settings. getInstance creates one shared instance from
 * Utils.getApp() on first use.
 */
package app.storage;

import android.app.Application;
import android.os.Build;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.blankj.utilcode.util.Utils;

import java.util.List;

public class StoragePermissionHelper extends PermissionHelperBase {
    public static StoragePermissionHelper instance;

    public StoragePermissionHelper(Application application) {
        super(application);
    }

    // 获取单例实例
    public static StoragePermissionHelper getInstance() {
        if (instance == null) {
            instance = new StoragePermissionHelper(Utils.getApp());
        }
        return instance;
    }

    // 请求存储权限，授权后执行 runnable
    public void requestStoragePermission(Runnable runnable) {
        // A null runnable is allowed on every path; then a grant has no further effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (runnable != null) {
                runnable.run();
            }
        } else {
            // Without a foreground activity no request can be shown, so it stops here with a toast
            // and the runnable never runs.
            if (com.blankj.utilcode.util.ActivityUtils.getTopActivity() == null) {
                ToastUtils.showLong("无法获取权限，请稍后重试");
                return;
            }
            com.blankj.utilcode.util.PermissionUtils.permission("STORAGE")
                    .rationale((activity, shouldRequest) -> onPermissionRequest(activity, shouldRequest))
                    .callback((isAllGranted, granted, deniedForever, denied) -> onPermissionResult(runnable, isAllGranted, granted, deniedForever, denied))
                    .request();
        }
    }



    // 权限说明回调：直接继续请求
    public static void onPermissionRequest(UtilsTransActivity activity, com.blankj.utilcode.util.PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        // again(true) goes straight on with the request without showing any explanation.
        shouldRequest.again(true);
    }

    // 监听权限请求结果，并在被拒绝时弹出提示
    public static void onPermissionResult(Runnable runnable, boolean isAllGranted, List<String> granted, List<String> deniedForever, List<String> denied) {
        if (isAllGranted) {
            if (runnable != null) {
                runnable.run();
            }
        } else {
            // After a permanent denial the system no longer shows the dialog, so the user is sent
            // to app settings; an ordinary denial only gets a toast.
            if (!deniedForever.isEmpty()) {
                ToastUtils.showLong("存储权限被禁用，请打开权限！");
                com.blankj.utilcode.util.PermissionUtils.launchAppDetailsSettings();
            } else {
                ToastUtils.showLong("需要存储权限才能监听截屏");
            }
        }
    }
}
