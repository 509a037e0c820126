/*
 * Home tab that hosts the friends page as a PresenterFragment. It follows the discovery tab,
 * except that the title bar gets no default style or actions, and each show re-runs the child's
 * initView.
 */
package app.home.tab;

import android.view.ViewGroup;

import app.base.BaseActivity;
import app.base.BaseActivityHost;

import com.base.chat.widget.titlebar.HomeTitleBar;
import com.chat.app.R;

import app.chat.PresenterFragment;

import home.BaseTabFragment;

import tabs.MainTab;

public class FriendTabFragment extends BaseTabFragment {

    public HomeTitleBar titleBar;
    public PresenterFragment friendFragment;

    @Override
    public MainTab getTabType() {
        MainTab type = super.getTabType();
        // Falls back to FRIEND when the base class gives no tab type; the title in initViews is
        // taken from the result.
        return type != null ? type : MainTab.FRIEND;
    }

    @Override
    public void onTabSelected(int position, boolean f) {
        super.onTabSelected(position, f);
        setTitleBarVisible(true);
    }

    @Override
    public void onShow() {
        super.onShow();
        if (friendFragment != null) {
            // initView runs on the child on every show, not only the first.
            friendFragment.initView();
        }
    }

    @Override
    public void initViews() {
        titleBar = (HomeTitleBar) findViewById(R.id.homeTitleBar);
        setStatusBar((ViewGroup) findViewById(R.id.fl_statusBar));
        titleBar.setTitle(getString(getTabType().titleId));

        // The child goes into friend_fragment_container and is attached through the host activity
        // only when one is present.
        friendFragment = new PresenterFragment();
        friendFragment.setContainerId(R.id.friend_fragment_container);
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            activity.attachFragment(friendFragment);
        }
    }

}
