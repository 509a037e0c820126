/*
 * Wraps an Activity as an AutoLoginView so a LoginHelper can be built from it.
 */
package app.home;

import android.app.Activity;

import login.AutoLoginView;

public final class ActivityHolder implements AutoLoginView {
    public final Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
