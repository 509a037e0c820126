/*
 * Builds the dialog from update.updateResourceId, whose layout must contain the title, info,
 * progress, cancel, confirm and manual views looked up in show. Confirm opens the new version's
 * URL, or reports NULL_DOWNLOAD_URL when that URL is empty. The manual link opens manualUpdateUrl.
 * updateProgress and onDownloadFinished serve a subclass that downloads the APK itself, and they
 * only act once show has created the dialog.
 */
package updater;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.app.main.R;
import com.oblaria.appupdate.entity.AppUpdate;
import com.oblaria.appupdate.entity.UpdateError;

import app.toast.ToastHelper;

/**
 * The update dialog: title and notes of the new version, "update now", "later" (not offered when
 * the update is forced) and a link to download by hand. By default the APK is fetched by the
 * system's browser; a subclass may download it itself and report the progress here.
 */
public class UpdateDialog {

    /** Set once an APK download has finished in this process. */
    public static boolean apkDownloaded = false;

    public final FragmentActivity activity;
    public final AppUpdate update;
    public Dialog dialog;
    public ProgressBar progressBar;

    public UpdateDialog(FragmentActivity activity, AppUpdate update) {
        this.activity = activity;
        this.update = update;
    }

    public void show() {
        // For a missing or finishing activity no dialog is built, so dialog and progressBar stay
        // null; onCancel, updateProgress and onDownloadFinished check for that.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new Dialog(activity);
        // The layout comes from the update, so any layout with these ids works; a missing id makes
        // the lookups below throw.
        dialog.setContentView(update.updateResourceId);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A forced update cannot be dismissed with back or an outside tap, and its cancel button
        // is hidden below.
        dialog.setCancelable(!update.forceUpdate);
        ((TextView) dialog.findViewById(R.id.tv_update_title)).setText(update.updateTitle);
        ((TextView) dialog.findViewById(R.id.tv_update_info)).setText(update.updateInfo);
        progressBar = dialog.findViewById(R.id.pb_update);
        progressBar.setVisibility(View.GONE);
        View cancel = dialog.findViewById(R.id.tv_update_cancel);
        cancel.setVisibility(update.forceUpdate ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(v -> onCancel());
        dialog.findViewById(R.id.tv_update_confirm).setOnClickListener(v -> onStartDownload());
        View manual = dialog.findViewById(R.id.tv_update_manual);
        // The manual link shows only when a URL is given; an empty or null URL hides it.
        manual.setVisibility(TextUtils.isEmpty(update.manualUpdateUrl) ? View.GONE : View.VISIBLE);
        manual.setOnClickListener(v -> onManualUpdate(update.manualUpdateUrl));
        dialog.show();
    }

    public void onCancel() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void onStartDownload() {
        // An empty URL shows NULL_DOWNLOAD_URL's message as a toast instead of opening anything.
        if (TextUtils.isEmpty(update.getNewVersionUrl())) {
            onUpdateError(UpdateError.NULL_DOWNLOAD_URL);
            return;
        }
        openUrl(update.getNewVersionUrl());
    }

    public void onManualUpdate(String manualUpdateUrl) {
        openUrl(manualUpdateUrl);
    }

    /**
     * The percent goes straight to the bar, whose default maximum is 100. The bar becomes visible
     * on the first call.
     */
    public void updateProgress(int percent) {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(percent);
        }
    }

    public void onDownloadFinished() {
        // A forced update keeps its dialog open after the download has finished.
        if (dialog != null && !update.forceUpdate) {
            dialog.dismiss();
        }
    }

    public void onUpdateError(UpdateError error) {
        ToastHelper.showLong(error.message);
    }

    public void openUrl(String url) {
        // If no activity can open the URL, or starting it fails for any other reason, the URL text
        // itself is shown in a toast.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            ToastHelper.showLong(url);
        }
    }
}
