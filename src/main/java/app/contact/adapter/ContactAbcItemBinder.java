/*
 * Binds a letter header row: convert writes the item's letter into the tv_name text view of the
 * inflated layout.
 */
package app.contact.adapter;

import android.widget.TextView;

import com.app.main.R;

import app.contacts.adapter.MultiTypeAdapter;
import app.ui.contact.LetterItem;

public class ContactAbcItemBinder extends BaseItemBinder<LetterItem> {

    @Override
    public int getLayoutId() {
        return R.layout.tmd_contacts_abc_item;
    }

    @Override
    public void convert(MultiTypeAdapter adapter, int position, LetterItem item) {
        ((TextView) findView(com.base.social.R.id.tv_name)).setText(item.getLetter());
    }

}
