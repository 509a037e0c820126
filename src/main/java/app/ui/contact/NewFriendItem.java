/*
 * List entry for friend requests, with view type 0 and sort key "*". It also holds fields for
 * position, icon, title, subtitle, detail and an item type.
 */
package app.ui.contact;

import com.l3uq7.d9k33.R;

import app.contacts2.ListItem;

public class NewFriendItem extends ListItem {

    public int position;
    public int iconRes;
    public String title;
    public String subtitle;
    public String detail;
    public int itemType;

    /**
     * Values for itemType. The constructor always sets TYPE_FIRST and leaves subtitle and detail
     * null.
     */
    public static  int TYPE_FIRST= 1;

    public static  int TYPE_SECOND= 2;
    public static  int TYPE_THIRD= 3;

    public NewFriendItem(int position) {
        this.position = position;
        this.iconRes = R.drawable.ic_new_friend;
        this.title = "好友请求";
        this.itemType = TYPE_FIRST;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public String getSortKey() {
        return "*";
    }
}
