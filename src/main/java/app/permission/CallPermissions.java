package app.permission;

import android.Manifest;

/**
 * What a call needs: the microphone and the camera.
 */
public class CallPermissions {
    public static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
}
