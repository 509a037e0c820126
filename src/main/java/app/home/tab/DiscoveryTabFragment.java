/*
 * Home tab that hosts the discovery page. initViews finds the title bar and the status bar area,
 * titles the bar from the tab type, and attaches a new DiscoveryFragment into its container
 * through the host activity. Later shows are passed on to that child.
 */
package app.home.tab;

import android.view.ViewGroup;

import app.base.BaseActivity;
import app.base.BaseActivityHost;

import com.base.chat.widget.titlebar.HomeTitleBar;
import com.chat.app.R;

import discovery.DiscoveryFragment;

import home.BaseTabFragment;

import tabs.MainTab;

public class DiscoveryTabFragment extends BaseTabFragment {

    public HomeTitleBar titleBar;
    public DiscoveryFragment discoveryFragment;

    @Override
    public MainTab getTabType() {
        MainTab type = super.getTabType();
        // Falls back to DISCOVERY when the base class has no tab type; initViews reads the title
        // id from the result.
        return type != null ? type : MainTab.DISCOVERY;
    }

    @Override
    public void onTabSelected(int position, boolean f) {
        super.onTabSelected(position, f);
        // Selecting this tab always shows the title bar, whatever the previous tab left.
        setTitleBarVisible(true);
    }

    @Override
    public void onShow() {
        super.onShow();
        // The null check covers a show that comes before initViews has created the child.
        if (discoveryFragment != null)
            discoveryFragment.onShow();
    }

    @Override
    public void initViews() {
        titleBar = (HomeTitleBar) findViewById(R.id.homeTitleBar);
        setStatusBar((ViewGroup) findViewById(R.id.fl_statusBar));
        titleBar.setTitle(getString(getTabType().titleId));
        titleBar.setupDefaultStyle();
        titleBar.setupActions();

        // A new child is made on each initViews call; it goes into discovery_fragment_container
        // and is attached only when the fragment has an activity.
        discoveryFragment = new DiscoveryFragment();
        discoveryFragment.setContainerId(R.id.discovery_fragment_container);
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            activity.attachFragment(discoveryFragment);
        }
    }

}
