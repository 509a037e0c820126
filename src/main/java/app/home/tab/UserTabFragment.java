/*
 * Home tab that hosts the user page; it hides the title bar, sets no title and refreshes its
 * UserFragment on each show.
 */
package app.home.tab;

import com.chat.app.R;

import app.base.BaseActivity;
import app.base.BaseActivityHost;

import home.BaseTabFragment;

import tabs.MainTab;

import user.UserFragment;

public class UserTabFragment extends BaseTabFragment {

    public UserFragment userFragment;

    @Override
    public MainTab getTabType() {
        MainTab type = super.getTabType();
        // Falls back to USER when the base class gives no tab type.
        return type != null ? type : MainTab.USER;
    }

    @Override
    public void onTabSelected(int position, boolean f) {
        super.onTabSelected(position, f);
        // Of the tabs here, this is the only one that hides the title bar when selected.
        setTitleBarVisible(false);
    }

    @Override
    public void onShow() {
        super.onShow();
        if (userFragment != null) {
            userFragment.refresh();
        }
    }

    @Override
    public void initViews() {
        // Attached into user_fragment_container through the host activity when one is present; no
        // title bar is looked up in this tab.
        userFragment = new UserFragment();
        userFragment.setContainerId(R.id.user_fragment_container);
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            activity.attachFragment(userFragment);
        }
    }

}
