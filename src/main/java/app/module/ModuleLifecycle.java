package app.module;

import android.content.Context;

import androidx.fragment.app.d_2;

/**
 * Callback contract held by BindPhoneGuard, bound to an activity and contexts.
 */
public interface ModuleLifecycle {
    
    boolean isReady();
    
    void bindActivity(d_2 activity);
    
    void attachContext(Context context);
    
    void detachContext(Context context);
}
