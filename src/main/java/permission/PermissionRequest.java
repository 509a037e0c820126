/*
 * Collects permission names on a builder tied to a FragmentActivity; request then splits them by
 * checkSelfPermission. When nothing is missing, the callback runs at once on the caller's thread.
 * Otherwise a RequestFragment with no view is added; it asks for the missing permissions, removes
 * itself and passes on the merged result. The FullCallback form wraps the plain one and derives
 * the denied-for-good list from rationale checks made after the answer.
 */
package permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks for runtime permissions: those already granted are reported at once, the others are asked
 * for through a headless fragment and reported when the user answers.
 */
public final class PermissionRequest {

    /** The answer as granted-or-not, the permissions denied for good, and all denied ones. */
    public interface FullCallback {
        void onResult(boolean allGranted, List<String> deniedForever, List<String> denied);
    }

    /** The answer as the granted and the denied permissions. */
    public interface Callback {
        void onResult(List<String> granted, List<String> denied);
    }

    public final FragmentActivity activity;
    public final List<String> permissions = new ArrayList<>();

    private PermissionRequest(FragmentActivity activity) {
        this.activity = activity;
    }

    public static PermissionRequest with(FragmentActivity activity) {
        return new PermissionRequest(activity);
    }

    public static PermissionRequest fromContext(Context context) {
        // The context must be a FragmentActivity, or the cast throws ClassCastException.
        return new PermissionRequest((FragmentActivity) context);
    }

    public static PermissionRequest fromFragment(Fragment fragment) {
        return new PermissionRequest(fragment.requireActivity());
    }

    public PermissionRequest permissions(String... names) {
        // Names accumulate across calls, and duplicates are kept.
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    public PermissionRequest permission(String name) {
        permissions.add(name);
        return this;
    }

    public void request(FullCallback callback) {
        request((granted, denied) -> {
            List<String> forever = new ArrayList<>();
            for (String name : denied) {
                // Right after a denial, having no rationale to show means the user chose not to be
                // asked again.
                if (!activity.shouldShowRequestPermissionRationale(name)) {
                    forever.add(name);
                }
            }
            // allGranted is true exactly when denied is empty, for example after the early return
            // with nothing missing.
            callback.onResult(denied.isEmpty(), forever, denied);
        });
    }

    public void request(Callback callback) {
        List<String> granted = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        for (String name : permissions) {
            boolean has = ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED;
            (has ? granted : missing).add(name);
        }
        if (missing.isEmpty()) {
            callback.onResult(granted, missing);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.names = missing.toArray(new String[0]);
        fragment.granted = granted;
        fragment.callback = callback;
        // Allowing state loss avoids an exception if the activity has already saved its state.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "permission_request").commitAllowingStateLoss();
    }

    /** Asks for the missing permissions and reports the answer once. */
    public static class RequestFragment extends Fragment {
        public String[] names;
        public List<String> granted;
        public Callback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (names == null) {
                // Recreated by the system without a request: nothing to ask.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // The result handler does not check this code, as the fragment makes only one request.
            requestPermissions(names, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            List<String> denied = new ArrayList<>();
            // A missing grant result counts as a denial. granted is the list passed in by request,
            // so the earlier and the new grants end up together in it.
            for (int i = 0; i < permissions.length; i++) {
                (grantResults.length > i && grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
            }
            // The fragment is removed before the callback runs, so it goes away whatever the
            // callback does.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            callback.onResult(granted, denied);
        }
    }
}
