package searchtab;

import app.friend.search.FriendSearchResultFragment;
import app.search.SearchAllResultFragment;
import app.search2.SearchResultFragment;
import groupsearch.GroupSearchResultFragment;

/**
 * One page of the search results: its tab title and its fragment. The page index is the number
 * the "more" rows of the all page pass on (1 friends, 2 groups).
 */
public class TabInfo {

    public final String title;
    public final SearchResultFragment fragment;

    public TabInfo(String title, SearchResultFragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    public static TabInfo[] createAll() {
        return new TabInfo[]{
                new TabInfo("全部", new SearchAllResultFragment()),
                new TabInfo("好友", new FriendSearchResultFragment()),
                new TabInfo("群聊", new GroupSearchResultFragment()),
        };
    }
}
