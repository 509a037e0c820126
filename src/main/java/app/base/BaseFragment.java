package app.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

    /** A view of this fragment's layout; null before onCreateView. */
    public View findView(int id) {
        View root = getView();
        return root == null ? null : root.findViewById(id);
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

    /** Makes the view that stands in for the status bar as tall as the status bar. */
    public void setupStatusBar(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = BarUtils.getStatusBarHeight();
        view.setLayoutParams(params);
    }

    /** Swaps what the fragment's root view holds for the given layout. */
    public void showLayout(int layoutId) {
        ViewGroup root = (ViewGroup) getView();
        if (root != null) {
            root.removeAllViews();
            LayoutInflater.from(root.getContext()).inflate(layoutId, root, true);
        }
    }
}
