package home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.BarUtils;
import com.chat.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import tabs.MainTab;

/**
 * One page of the home screen's tab pager. It inflates its tab's layout, lets the subclass set up
 * its views in initViews, and hears from MainTabListener when it is selected, shown or hidden.
 * Subclasses with @Subscribe methods are registered on the event bus while they live.
 */
public abstract class BaseTabFragment extends Fragment {
    public static final String KEY_TAB = "main_tab";

    public View rootView;

    public MainTab getTabType() {
        Bundle args = getArguments();
        return args == null ? null : MainTab.fromIndex(args.getInt(KEY_TAB, -1));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hasSubscribers()) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getTabType().layoutId, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        setTitleBarVisible(isTitleBarEnabled());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public abstract void initViews();

    /** The tab at position was selected; again is true when the user tapped it twice. */
    public void onTabSelected(int position, boolean again) {
    }

    public void onShow() {
    }

    public void onHide() {
    }

    public boolean isTitleBarEnabled() {
        return false;
    }

    public void setTitleBarVisible(boolean visible) {
        View titleBar = findViewById(R.id.homeTitleBar);
        if (titleBar != null) {
            titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Sizes the placeholder above the title bar to the status bar. */
    public void setStatusBar(ViewGroup statusBar) {
        if (statusBar != null) {
            ViewGroup.LayoutParams params = statusBar.getLayoutParams();
            params.height = BarUtils.getStatusBarHeight();
            statusBar.setLayoutParams(params);
        }
    }

    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    private boolean hasSubscribers() {
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }
}
