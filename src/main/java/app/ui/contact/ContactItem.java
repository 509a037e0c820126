/*
 * List entry that wraps an IndexedItem contact and carries a selection flag. Its sort key is the
 * pinyin of the contact's name. Ordering compares view types first and then names through
 * PinyinUtils.
 */
package app.ui.contact;

import android.text.TextUtils;

import app.contacts2.IndexedItem;
import app.contacts2.ListItem;

import pinyin.PinyinUtils;

public class ContactItem extends ListItem<ContactItem> {

    public final IndexedItem contact;
    public boolean selected;

    public ContactItem(IndexedItem contact) {
        this.contact = contact;
    }

    @Override
    public int getViewType() {
        return 1;
    }

    @Override
    public String getSortKey() {
        String contactName = getContactName();
        // A null contact, an empty name, or a name that yields empty pinyin all fall under "#".
        if (TextUtils.isEmpty(contactName)) return "#";

        String sortKey = PinyinUtils.getPinyin(contactName);
        if (TextUtils.isEmpty(sortKey)) return "#";

        return sortKey;
    }

    @Override
    public int compareTo(ContactItem o) {
        // Items of different view types order by type alone. Only when the types are equal are the
        // names compared.
        int diff = getViewType() - o.getViewType();
        if (diff != 0) return diff;

        return PinyinUtils.compare(getContactName(), o.getContactName());
    }

    public IndexedItem getContact() {
        return contact;
    }

    public final String getContactName() {
        IndexedItem contact = getContact();
        // With no contact, the name is null, and getSortKey then returns "#".
        if (contact == null) return null;

        return contact.getName();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
