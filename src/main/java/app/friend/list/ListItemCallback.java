/*
 * Callbacks that a list row uses for refresh, close, click, long-click and search matching.
 */
package app.friend.list;

import android.view.View;
import wxfriend.MessageBase;

public interface ListItemCallback {
    void onRefresh();
    void onClose();
    View.OnClickListener createClickListener(MessageBase msg);
    boolean onLongClick(View view, MessageBase msg);
    /**
     * Returns whether the given text matches the current search query.
     */
    boolean matchesQuery(String msgStr);
}
