/*
 * Checks the server for a newer app version, shows an update dialog and downloads the APK. A check
 * first requests storage permission, and the permission callback posts the version request
 * whatever was granted. The response goes to an optional listener and may open an UpdateDialog
 * whose download button can route back into downloadApk. The cancelled flag is shared between that
 * download and the dialog's cancel handler. Call release to cancel tagged requests and drop the
 * activity.
 */
package app.common2;

import android.os.Build;

import app.http.TmdHttpClient;
import app.http2.BaseResponseCallback;
import app.http3.ImageUrlResolver;
import app.toast.ToastHelper;
import updater.UpdateDialog;

import com.app.main.R;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.AppUtils;
import com.oblaria.appupdate.entity.AppUpdate;
import com.oblaria.appupdate.entity.UpdateError;
import com.oblaria.httpclient.model.request.SysVersionReq;
import com.oblaria.httpclient.model.response.SysVersionResp;

import java.io.File;
import java.util.Locale;

import httpcore.ApiClient;

import app.http2.FileDownloadCallback;

import httpmodel.ApiResponse;
import httpmodel.UploadProgress;

import httprequest.GetRequest;

public class AppUpdateChecker {


    public int retryCount = 0;
    public androidx.fragment.app.FragmentActivity fragmentActivity;
    /**
     * When true, updates of type 3 also show the dialog; set it through setManualCheck before
     * checking.
     */
    public boolean manualCheck = false;
    /**
     * Static, so it outlives any one checker; only forceCheckForUpdate sets it.
     */
    public static boolean storagePermissionGranted = false;
    public boolean cancelled = false;

    public static int requestCount = 0;

    public AppUpdateChecker(final androidx.fragment.app.FragmentActivity context) {
        this.fragmentActivity = context;
    }

    public void checkForUpdate() {
        // Returns early only when a forced check already set the permission flag and this is the
        // process's first checkForUpdate call; e.g. forceCheckForUpdate then checkForUpdate gives
        // count 1 and returns, while a second checkForUpdate proceeds.
        int count = ++requestCount;
        if (storagePermissionGranted && count == 1) {
            return;
        }

        // 强制APP必须拥有读写权限
        PermissionUtils.permission("STORAGE")
                .rationale((activity, callback) -> callback.again(true))
                .callback((allGranted, granted, deniedForever, denied) -> requestSysVersion()).request();
    }

    public void forceCheckForUpdate() {
        // Never returns early, unlike checkForUpdate.
        storagePermissionGranted = true;
        // 强制APP必须拥有读写权限
        PermissionUtils.permission("STORAGE")
                .rationale((activity, callback) -> callback.again(true))
                .callback((allGranted, granted, deniedForever, denied) -> requestSysVersion()).request();
    }

    public final void requestSysVersion() {
        new SysVersionReq(AppUtils.getAppVersionName())
                .setTag(this)
                .post(new BaseResponseCallback<SysVersionResp>() {
                    @Override
                    public void onFailure(String errMsg) {
                        // 请求失败时不提示
                    }

                    @Override
                    public void onSuccess(final SysVersionResp resp) {
                        // The listener hears every successful response, before the dialog decision
                        // and independent of it.
                        if (listener != null) {
                            listener.onVersionLoaded(resp);
                        }
                        // The dialog opens only for updateStatus 1, and type 3 also needs
                        // manualCheck; e.g. status 1, type 3 on an automatic check shows nothing.
                        if (resp.getUpdateStatus() == 1) {
                            if (resp.getUpdateType() != 3 || manualCheck) {
                                showUpdateDialog(resp);
                            }
                        }
                    }
                });
    }

    public final void downloadApk(final UpdateDialog proxy, final AppUpdate update) {
        // Reset for each download, so a cancel from an earlier dialog does not silence this
        // download's callbacks.
        cancelled = false;
        try {
            String url = update.getNewVersionUrl();
            if (url == null) {
                proxy.onUpdateError(UpdateError.NULL_DOWNLOAD_URL);
                return;
            }
            ((GetRequest) ApiClient.get(url)
                .tag(this))
                .enqueue(new FileDownloadCallback(AppUtils.getAppName() + ".apk") {
                    @Override
                    public void onFailure(ApiResponse<File> response) {
                        super.onFailure(response);
                        // Failures after a user cancel come from the cancelled request and are not
                        // reported.
                        if (!cancelled) {
                            proxy.onUpdateError(UpdateError.DOWNLOAD_FAILED);
                        }
                    }

                    @Override
                    public void onSuccess(ApiResponse<File> response) {
                        if (cancelled) {
                            return;
                        }
                        UpdateDialog.apkDownloaded = true;
                        proxy.onDownloadFinished();
                        AppUtils.installApp(response.getBody());
                    }

                    @Override
                    public void onDownloadProgress(UploadProgress progress) {
                        super.onDownloadProgress(progress);
                        try {
                            // Percentage from bytes received over total; e.g. 512 of 2048 gives
                            // 25.0, shown as 25.
                            float percent = progress.uploaded * 100.0f / progress.total;
                            proxy.updateProgress((int) percent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        } catch (Exception e2) {
            e2.printStackTrace();
        }

    }

    public void setManualCheck(final boolean manualCheck) {
        this.manualCheck = manualCheck;
    }

    public void release() {
        // Cancels requests tagged with this checker, then drops the activity reference.
        TmdHttpClient.cancel(this);
        fragmentActivity = null;
    }

    public UpdateListener listener = null;

    public void setListener(final UpdateListener listener) {
        this.listener = listener;
    }

    public interface UpdateListener {
        void onVersionLoaded(final SysVersionResp resp);
    }

    public interface UpdateSuppressor {

    }

    public final void showUpdateDialog(final SysVersionResp resp) {
        // The download URL passes through ImageUrlResolver; updateType 2 marks the update as
        // forced.
        AppUpdate update = new AppUpdate.Builder(ImageUrlResolver.resolveImageUrl(resp.getDownloadUrl()))
                .updateResourceId(R.layout.tmd_dialog_update2)
                .forceUpdate(resp.getUpdateType() == 2)
                .updateTitle(String.format(Locale.getDefault(), "发现新版本v%s", resp.getVersionName()))
                .updateInfo(resp.getUpdateInfo())
                .manualUpdateUrl(resp.getManualUpdateUrl())
                .build();
        UpdateDialog updater = new UpdateDialog(fragmentActivity, update) {
            @Override
            public void onCancel() {
                super.onCancel();
                // The flag is set before cancelling, so callbacks fired by the cancellation see it
                // and stay silent.
                cancelled = true;
                TmdHttpClient.cancel(AppUpdateChecker.this);
            }

            @Override
            public void onManualUpdate(final String manualUpdateUrl) {
                super.onManualUpdate(manualUpdateUrl);
                ToastHelper.showLong(manualUpdateUrl);
            }

            @Override
            public void onStartDownload() {
                // Only on API level 30 does this class's downloadApk do the download; other levels
                // use the dialog's own download.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
                    downloadApk(this, update);
                } else {
                    super.onStartDownload();
                }
            }
        };
        updater.show();
    }


    public static String getUserAgent() {
        return AppUtils.getAppVersionName() + " 10071949";
    }
}
