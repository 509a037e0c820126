/*
 * Extends the multi-type list adapter with four contact row binders and links it to an alphabet
 * catalog view. setItems passes the new section titles to the catalog, and bindCatalog makes a
 * catalog touch scroll the ListView to that section's row. setSectionPosition stores a position on
 * the TYPE_FIRST new-friend row and redraws the list.
 */
package app.contacts.adapter;

import android.content.Context;
import android.widget.ListView;

import com.blankj.utilcode.util.CollectionUtils;
import app.contact.adapter.ContactAbcItemBinder;
import app.contact.adapter.ContactItemBinder;
import app.contact.adapter.FuncContactItemBinder;
import app.contact.adapter.NumCountItemBinder;
import app.contacts2.IndexedSectionList;
import app.contacts2.ListItem;
import app.ui.contact.NewFriendItem;

import com.base.chat.widget.ContactsCatalogView;

public class ContactsAdapter extends MultiTypeAdapter {

    public ContactsAdapter(Context context) {
        super(context);
        // These keys must match what each ListItem's getViewType returns, because createHolder
        // looks up the binder class by that value.
        registerViewType(1, ContactItemBinder.class);
        registerViewType(-1, ContactAbcItemBinder.class);
        registerViewType(0, FuncContactItemBinder.class);
        registerViewType(2, NumCountItemBinder.class);
    }

    public ContactsCatalogView catalogView;

    @Override
    public void setItems(IndexedSectionList items) {
        // The titles reach the catalog only if bindCatalog ran first, because bindCatalog does not
        // push titles itself.
        super.setItems(items);
        if (catalogView != null) {
            String[] sectionTitles = items.getSectionTitles();
            catalogView.setCatalogs(sectionTitles);
        }
    }

    public void bindCatalog(ContactsCatalogView catalogView, ListView listView) {
        this.catalogView = catalogView;
        catalogView.setOnTouchChangedListener(new ContactsCatalogView.OnTouchChangedListener() {
            @Override
            public void onTouchChanged(String type) {
                // The touched letter is turned into a list position through the items' section
                // index map; a letter with no section gives null and is ignored.
                Integer position =
                        getItems().getSectionIndexMap().get(type);

                if (position == null) {
                    return;
                }
                // This keeps setSelection within the ListView's current rows.
                if (position >= 0 && position < listView.getCount()) {
                    listView.setSelection(position);
                }
            }
        });
    }

    public void setSectionPosition(int position) {
        IndexedSectionList items = getItems();
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        int size = items.size();
        // Only the first NewFriendItem of TYPE_FIRST is updated, and the loop stops after that
        // single redraw.
        for (int i = 0; i < size; i++) {
            ListItem item = (ListItem) items.get(i);
            if (item instanceof NewFriendItem) {
                NewFriendItem newFriendItem = (NewFriendItem) item;
                if (newFriendItem.itemType == NewFriendItem.TYPE_FIRST) {
                    newFriendItem.position = position;
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }
}
