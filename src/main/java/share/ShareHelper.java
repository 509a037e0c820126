package share;

import android.app.Activity;
import android.content.Intent;

/**
 * Shares a page (title, subtitle and address) through the system's share sheet.
 */
public class ShareHelper {

    public static final int REQUEST_SHARE = 4001;

    public final Activity activity;
    public final ShareInfo info;

    public ShareHelper(Activity activity, ShareInfo info) {
        this.activity = activity;
        this.info = info;
    }

    public void show() {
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
