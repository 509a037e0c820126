/*
 * Binds the count row of the friend list: convert puts the item's getCountText() string into the
 * tv_centerTxt text view of the inflated layout.
 */
package app.contact.adapter;

import android.widget.TextView;

import com.app.main.R;

import app.contacts.adapter.MultiTypeAdapter;
import app.ui.contact.ContactCountItem;

public class NumCountItemBinder extends BaseItemBinder<ContactCountItem> {

    @Override
    public int getLayoutId() {
        return R.layout.item_home_friend_list_numcount;
    }

    @Override
    public void convert(MultiTypeAdapter adapter, int position, ContactCountItem item) {
        ((TextView) findView(R.id.tv_centerTxt)).setText(item.getCountText());
    }

}
