/*
 * Keeps every activity between creation and destruction in a static list, appended in creation
 * order. register hooks it into the application only once.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录存活的 Activity，最后一个在最前
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Activities are added on create and removed on destroy, so the last entry is the most
     * recently created live activity.
     */
    public static final List<Activity> activities = new ArrayList<>();
    public static ActivityTracker instance;

    public static void register(Application app) {
        // Further calls are ignored, so the callbacks are never registered twice.
        if (instance == null) {
            instance = new ActivityTracker();
            app.registerActivityLifecycleCallbacks(instance);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removes by identity; an activity created before register was never added and removing it
        // changes nothing.
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
