package share;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import app.share2.ShareDialog;

/**
 * Shares a page (title, subtitle and address): show() offers QQ, WeChat and Moments in the share
 * sheet. The platforms' share SDKs are not in this tree, so each choice hands the page on to the
 * system's share sheet instead, a plain stand-in.
 */
public class ShareHelper implements ShareDialog.ShareListener {

    public static final int REQUEST_SHARE = 4001;

    public final Activity activity;
    public final ShareInfo info;

    public ShareHelper(Activity activity, ShareInfo info) {
        this.activity = activity;
        this.info = info;
    }

    public void show() {
        new ShareDialog(activity, this).show2();
    }

    @Override
    public void shareToQq(QMUIBottomSheet dialog, View view) {
        sendToSystem();
    }

    @Override
    public void shareToMoments(QMUIBottomSheet dialog, View view) {
        sendToSystem();
    }

    @Override
    public void shareToWechat(QMUIBottomSheet dialog, View view) {
        sendToSystem();
    }

    private void sendToSystem() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, info.getTitle());
        String subtitle = info.getSubtitle();
        send.putExtra(Intent.EXTRA_TEXT, (subtitle == null || subtitle.isEmpty() ? "" : subtitle + "\n") + info.getUrl());
        activity.startActivityForResult(Intent.createChooser(send, info.getTitle()), REQUEST_SHARE);
    }

    /**
     * The share sheet reports nothing back that needs handling.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public interface ShareInfo {
        String getImageUrl();

        String getSubtitle();

        String getUrl();

        String getTitle();
    }
}
