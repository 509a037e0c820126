package helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.UriUtils;

import java.io.File;

/**
 * Picks one file of any type with the system's document picker (request code 2020) and gives its
 * path back, copying a document the picker shares only as content into the app's cache.
 */
public final class FilePicker {

    public static final int REQUEST_CODE = 2020;

    private static Intent createIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return intent;
    }

    public static void openFromFragment(Fragment fragment) {
        fragment.startActivityForResult(createIntent(), REQUEST_CODE);
    }

    public static void openFromActivity(Activity activity) {
        activity.startActivityForResult(createIntent(), REQUEST_CODE);
    }

    /**
     * The picked file's path; null when the pick was cancelled, is not this picker's, or could not
     * be read.
     */
    public static String getResultPath(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return null;
        }
        Uri uri = data.getData();
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = UriUtils.uri2File(uri);
        return file == null ? null : file.getAbsolutePath();
    }
}
