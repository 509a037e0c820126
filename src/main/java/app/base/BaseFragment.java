package app.base;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.BarUtils;

/**
 * Base of the app's fragments: the container it is attached to, and the custom title view that a
 * fragment may bring.
 */
public abstract class BaseFragment extends Fragment {

    public int containerId;
    public View customView;

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    public int getContainerId() {
        return containerId;
    }

    /** Takes the fragment's own title bar view, pushed below the status bar. */
    public void initCustomView(View view) {
        customView = view;
        BarUtils.addMarginTopEqualStatusBarHeight(view);
    }

    public void setTitleRes(Integer resId) {
        if (customView instanceof TextView) {
            ((TextView) customView).setText(resId);
        } else if (getActivity() != null) {
            getActivity().setTitle(resId);
        }
    }

    public void setStatusBarFlag(Boolean dark) {
        Activity activity = getActivity();
        if (activity != null) {
            BarUtils.setStatusBarLightMode(activity, dark);
        }
    }
}
