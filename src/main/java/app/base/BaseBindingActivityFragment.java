/*
 * Base fragment whose onActivityCreated sets up a custom view only when a subclass returns one
 * from getCustomView, then applies an optional title resource and status-bar flag to it. All three
 * hooks return null here, so nothing happens unless a subclass overrides getCustomView. It also
 * gives the host as a BaseActivity and a finish shortcut.
 */
package app.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

public abstract class BaseBindingActivityFragment extends BaseFragment {

    public BaseActivity getBaseActivity(){
        Activity activity = super.getActivity();
        // Returns null when the fragment is detached or its host is not a BaseActivity, so callers
        // must check before use.
        return activity instanceof BaseActivity ? (BaseActivity) activity : null;
    }

    @Nullable
    public Integer getTitleResId(){
        return null;//默认不显示标题
    }

    @Nullable
    public View getCustomView(){
        return null;
    }

    @Nullable
    public Boolean getStatusBarFlag(){
        return null;
    }

    public void finish() {
        final Activity activity = super.getActivity();
        // Does nothing while the fragment is not attached to an activity.
        if (activity != null) activity.finish();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final View customView = getCustomView();
        // The title and status-bar flag are applied only inside this branch, so overriding
        // getTitleResId without a custom view has no effect.
        if (customView!=null){
            initCustomView(customView);
            Integer resId = getTitleResId();
            if (resId!=null){
                setTitleRes(resId);
            }
            Boolean isDarkStatusBar = getStatusBarFlag();
            if (isDarkStatusBar!=null){
                setStatusBarFlag(isDarkStatusBar);
            }
        }
    }
}
