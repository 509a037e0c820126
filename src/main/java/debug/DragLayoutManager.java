/*
 * Attaches one shared DragLayout overlay to each resumed activity whose package starts with
 * com.base.chat, com.base.account or com.base.session, and detaches it when that activity pauses.
 * The callbacks are registered in a static initializer, so they take effect when this class is
 * first loaded and Utils.getApp() must be ready by then. The overlay is shown only while
 * UserSession has a current user.
 */
package debug;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.ViewGroup;

import com.base.chat.feature.splash.SplashActivity;
import com.base.chat.widget.drag.DragLayout;
import com.blankj.utilcode.util.Utils;

import app.log.AppLogger;

import session.UserSession;

public class DragLayoutManager {
    public static final int initialValue = 0;

    static {
        // Runs once per class load, so the single INSTANCE is registered once.
        getApplication().registerActivityLifecycleCallbacks(DragActivityCallbacks.getInstance());
    }


    public static Application getApplication() {
        return Utils.getApp();
    }

    public static class DragActivityCallbacks implements Application.ActivityLifecycleCallbacks {
        /**
         * Starts at initialValue (0). onActivityStarted raises it only while it is below that
         * value, and onActivityStopped lowers it when the activity is stopping for a configuration
         * change.
         */
        public int activityCount = initialValue;

        public static DragActivityCallbacks getInstance() {
            return INSTANCE;
        }

        public static DragActivityCallbacks INSTANCE = new DragActivityCallbacks();

        /**
         * One WRAP_CONTENT params object is reused for every time the overlay is added.
         */
        public ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (activityCount < initialValue) {
                activityCount++;
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // The splash screen never gets the overlay; this check comes before the package test.
            if (activity instanceof SplashActivity) {
                return;
            }
            AppLogger.debug("DragUtils", activity.getClass().getPackage().getName());
            // Example: an activity in package com.base.chat.feature.splash's siblings passes, and
            // one in com.base.webrtc.webrtc does not.
            if (activity.getClass().getPackage().getName().startsWith("com.base.chat")
                    || activity.getClass().getPackage().getName().startsWith("com.base.account")
                    || activity.getClass().getPackage().getName().startsWith("com.base.session")) {

                ViewGroup contentView = activity.findViewById(android.R.id.content);

                // DragLayout.getInstance() is a single view, and a view can have only one parent.
                // This works because onActivityPaused removes it from the previous activity, which
                // normally pauses before the next one resumes.
                contentView.addView(DragLayout.getInstance(), layoutParams);

                // Visibility is worked out again on each resume, so a login or logout shows on the
                // next screen resumed.
                DragLayout.setVisibility(UserSession.getCurrentUser() != null);

                DragLayout.getInstance().refreshIcon();


            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (activity instanceof SplashActivity) {
                return;
            }
            if (activity.getClass().getPackage().getName().startsWith("com.base.chat")
                    || activity.getClass().getPackage().getName().startsWith("com.base.account")
                    || activity.getClass().getPackage().getName().startsWith("com.base.session")) {
                ViewGroup contentView = activity.findViewById(android.R.id.content);
                // This package test must match the one in onActivityResumed so that each add has a
                // matching remove.
                contentView.removeView(DragLayout.getInstance());
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (activity.isChangingConfigurations()) {
                activityCount -= 1;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }
}
