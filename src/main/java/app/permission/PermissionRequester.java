/*
 * Checks which of the given permissions the activity lacks, asks only for those, and answers
 * through the callback. The answer is worked out from the current permission state each time,
 * never from the system's grantResults.
 */
package app.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the activity for runtime permissions; the activity hands the answer back through
 * onRequestPermissionsResult (or onActivityResult, after the user was sent elsewhere to grant
 * them). The callback hears once per answer: granted when every permission is held.
 */
public class PermissionRequester {
    /**
     * Results that arrive with any other request code are ignored by both forwarding methods.
     */
    public static final int REQUEST_CODE = 0x7c1;

    public interface Callback {
        void onDenied(List<String> permissions);

        void onGranted();
    }

    public final Activity activity;
    public final List<String> permissions;
    public final Callback callback;

    public PermissionRequester(Activity activity, List<String> permissions, Callback callback) {
        this.activity = activity;
        this.permissions = permissions;
        this.callback = callback;
    }

    public void request() {
        // If nothing is missing, onGranted runs at once and no dialog is shown.
        List<String> missing = missing();
        if (missing.isEmpty()) {
            callback.onGranted();
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    /**
     * The names and grantResults are ignored. report checks again, so a permission granted
     * earlier, or granted in settings, still counts.
     */
    public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
        if (requestCode == REQUEST_CODE) {
            report();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            report();
        }
    }

    /**
     * onDenied receives only the permissions still missing, not the whole list.
     */
    private void report() {
        List<String> missing = missing();
        if (missing.isEmpty()) {
            callback.onGranted();
        } else {
            callback.onDenied(missing);
        }
    }

    /**
     * An empty permissions list gives an empty result, so request always grants at once.
     */
    private List<String> missing() {
        List<String> missing = new ArrayList<>();
        for (String name : permissions) {
            if (ContextCompat.checkSelfPermission(activity, name) != PackageManager.PERMISSION_GRANTED) {
                missing.add(name);
            }
        }
        return missing;
    }
}
