/*
 * Presenter for the manual version check, built with default page parameters and debug off.
 * checkUpdate lazily builds one AppUpdateChecker from the host Activity and starts a manual check,
 * whose result may show an up-to-date toast. detach releases that checker.
 */
package app.update;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.oblaria.httpclient.model.response.SysVersionResp;

import app.common2.AppUpdateChecker;
import app.toast.ToastHelper;

/**
 * 版本更新 Presenter
 */
public class UpdatePresenter extends UpdatePresenterBase {

    public AppUpdateChecker updateDialog;

    public UpdatePresenter(ActivityHost view) {
        super(new DefaultPageParams(), view, false);
    }

    public static void showAlreadyLatest(SysVersionResp response) {
        // Only status 2 produces the toast; other statuses show nothing here.
        if (response.getUpdateStatus() == 2) {
            ToastHelper.showLong("当前已是最新版本");
        }
    }

    @Override
    public void detach() {
        super.detach();
        if (updateDialog != null) {
            updateDialog.release();
        }
    }

    /**
     * 触发版本检查（手动检查）
     */
    public void checkUpdate() {
        // Creating the checker needs an attached view for its Activity. With no view and no
        // earlier checker, nothing happens.
        if (updateDialog == null && getView() != null) {
            updateDialog = new AppUpdateChecker(getView().getActivity());
            updateDialog.setListener(resp -> showAlreadyLatest(resp));
        }
        if (updateDialog != null) {
            updateDialog.setManualCheck(true);
            updateDialog.checkForUpdate();
        }
    }

    /**
     * 读取清单 meta-data 中的 OUT_APK_TIME
     */
    public String getOutApkTime(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Returns null when the package can't be found.
            return appInfo.metaData.getString("OUT_APK_TIME");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
