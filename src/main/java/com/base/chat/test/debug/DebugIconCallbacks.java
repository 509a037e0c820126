/*
 * Lifecycle callbacks that move one shared DebugIcon from activity to activity. On resume the icon
 * is added to the activity's content frame if it has no parent, except on TestActivity. On pause
 * it is removed only if it sits in that activity's content frame. The remaining callbacks are left
 * empty.
 */
package com.base.chat.test.debug;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.ViewGroup;

import com.base.chat.test.TestActivity;

/**
 * Puts the debug icon on each activity while it is in front (debug builds register this); the
 * debug screen itself goes without it.
 */
public class DebugIconCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity instanceof TestActivity) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        DebugIcon icon = DebugIcon.getInstance();
        // A view can have only one parent, and addView throws for a child that is still attached
        // elsewhere, so the icon is added only while it is free.
        if (content != null && icon.getParent() == null) {
            content.addView(icon, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        DebugIcon icon = DebugIcon.getInstance();
        // Compared by identity with this activity's content frame. When activity A opens B, A is
        // paused before B resumes, so the icon is free again when B adds it.
        if (icon.getParent() == activity.findViewById(android.R.id.content)) {
            ((ViewGroup) icon.getParent()).removeView(icon);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
