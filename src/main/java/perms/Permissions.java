package perms;

import android.Manifest;
import android.os.Build;

/**
 * The storage permissions to ask for on this Android version: from 13 the media read permission,
 * and from 10 no separate write permission (scoped storage), so the read one stands for it.
 */
public final class Permissions {

    public static String getReadPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    public static String getWritePermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? getReadPermission() : Manifest.permission.WRITE_EXTERNAL_STORAGE;
    }
}
