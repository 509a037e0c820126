/*
 * List entry that shows the total number of contacts, with view type 2 and sort key "*".
 */
package app.ui.contact;

import java.util.Locale;

import app.contacts2.ListItem;

public class ContactCountItem extends ListItem {

    public  int count;

    public ContactCountItem(int count) {
        this.count=count;
    }

    @Override
    public int getViewType() {
        return 2;
    }

    @Override
    public String getSortKey() {
        return "*";
    }
    public CharSequence getCountText() {
        // Formats the count with the default locale; a count of 12 gives "12位联系人".
        return String.format(Locale.getDefault(),"%d位联系人",count);
    }
}
