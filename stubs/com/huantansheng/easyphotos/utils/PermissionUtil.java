package com.huantansheng.easyphotos.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for EasyPhotos' permission helper: ask for what is missing, then sort the answer into
 * granted, denied, or denied for good.
 */
public class PermissionUtil {

    public static final int REQUEST_CODE = 100;

    public interface PermissionCallBack {
        void onSuccess();

        /** Denied and the system will not ask again: only the app's settings can grant it. */
        void onDeniedForever();

        /** Denied this time; asking again may be answered. */
        void onDenied();
    }

    /** True when all are held; otherwise asks for the missing ones and answers false. */
    public static boolean checkAndRequestPermissionsInActivity(Activity activity, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        return false;
    }

    public static void onPermissionResult(Activity activity, String[] permissions, int[] grantResults, PermissionCallBack callBack) {
        boolean forever = false;
        boolean denied = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied = true;
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    forever = true;
                }
            }
        }
        if (!denied) {
            callBack.onSuccess();
        } else if (forever) {
            callBack.onDeniedForever();
        } else {
            callBack.onDenied();
        }
    }
}
