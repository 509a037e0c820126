/*
 * The home screen's four tabs, each with its pager index, title string, tab layout and the
 * fragment class to create.
 */
package tabs;

import androidx.fragment.app.Fragment;

import com.chat.app.R;

import app.home.tab.DiscoveryTabFragment;
import app.home.tab.FriendTabFragment;
import app.home.tab.MessageTabFragment;
import app.home.tab.UserTabFragment;

/**
 * The home screen's tabs, in pager order: the title, the tab's layout and its fragment.
 */
public enum MainTab {
    CHAT(0, R.string.main_tab_chat, R.layout.tmd_tab_chat, MessageTabFragment.class),
    FRIEND(1, R.string.main_tab_friend, R.layout.tmd_tab_friend, FriendTabFragment.class),
    DISCOVERY(2, R.string.main_tab_discovery, R.layout.tmd_tab_discovery, DiscoveryTabFragment.class),
    USER(3, R.string.main_tab_user, R.layout.tmd_tab_user, UserTabFragment.class);

    public final int tabIndex;
    public final int titleId;
    public final int layoutId;
    public final Class<? extends Fragment> fragmentClass;

    MainTab(int tabIndex, int titleId, int layoutId, Class<? extends Fragment> fragmentClass) {
        this.tabIndex = tabIndex;
        this.titleId = titleId;
        this.layoutId = layoutId;
        this.fragmentClass = fragmentClass;
    }

    /**
     * Scans all four tabs for a matching tabIndex, so lookup does not depend on declaration order.
     * An index outside 0 to 3 returns null, which callers must check.
     */
    public static MainTab fromIndex(int index) {
        for (MainTab tab : values()) {
            if (tab.tabIndex == index) {
                return tab;
            }
        }
        return null;
    }
}
