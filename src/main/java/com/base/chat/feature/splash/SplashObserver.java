/*
 * Observes the gateway's ready flag and starts the splash activity's initialization whenever true
 * arrives; init's own guard absorbs any repeat calls.
 */
package com.base.chat.feature.splash;

import androidx.lifecycle.Observer;

public class SplashObserver implements Observer<Boolean> {

    public final SplashActivity splashActivity;

    public SplashObserver(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onChanged(Boolean result) {
        if (result) {
            SplashActivity.startInitialization(splashActivity);
        }
    }
}
