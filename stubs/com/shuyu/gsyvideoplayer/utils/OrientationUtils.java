/*
 * Keeps the last requested orientation in screenType and applies it to the activity. It is toggled
 * by resolveByClick, or set from sensor degrees while the player rotates automatically and is not
 * locked to landscape, until releaseListener disables the sensor.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Stand-in for GSYVideoPlayer's OrientationUtils: turns the activity to landscape (full screen)
 * and back when the full-screen button asks, and with the device while the player rotates
 * automatically, until its listener is released.
 */
public class OrientationUtils {

    private final Activity activity;
    private final StandardGSYVideoPlayer player;
    private final OrientationEventListener listener;
    private int screenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        this.activity = activity;
        this.player = player;
        this.listener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (degrees == ORIENTATION_UNKNOWN || !OrientationUtils.this.player.isRotateViewAuto()
                        || OrientationUtils.this.player.isLockLand()) {
                    return;
                }
                if ((degrees >= 300 || degrees <= 30) && screenType != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    setScreenType(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (degrees >= 60 && degrees <= 120 && screenType != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                    setScreenType(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                } else if (degrees >= 240 && degrees <= 300 && screenType != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setScreenType(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        };
        listener.enable();
    }

    private void setScreenType(int type) {
        screenType = type;
        activity.setRequestedOrientation(type);
    }

    /**
     * Full screen (landscape) from portrait, portrait from full screen.
     */
    public void resolveByClick() {
        setScreenType(screenType == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public int getScreenType() {
        return screenType;
    }

    public void releaseListener() {
        listener.disable();
    }
}
