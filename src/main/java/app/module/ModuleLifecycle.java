/*
 * Module contract to report readiness, bind to an activity, and attach to or detach from a
 * context.
 */
package app.module;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

public interface ModuleLifecycle {
    
    boolean isReady();
    
    void bindActivity(FragmentActivity activity);
    
    void attachContext(Context context);
    
    void detachContext(Context context);
}
