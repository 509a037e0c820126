/*
 * Opens a URL in whichever app handles ACTION_VIEW for it. If no app matches, startActivity throws
 * ActivityNotFoundException to the caller.
 */
package app.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class IntentUtils {
    public static void openUrl(Activity activity, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }
}
