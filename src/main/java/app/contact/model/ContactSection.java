/*
 * Wraps contacts for a sectioned list. One constructor builds a header row from a ContactType
 * label with its section index, count and position. The other builds an item row whose view type
 * comes from its ContactType.
 */
package app.contact.model;

import com.chad.library.adapter.base.entity.SectionMultiEntity;

public class ContactSection extends SectionMultiEntity<ContactItem> {

    public ContactType itemType;
    public ContactType type;

    public int sectionIndex;
    public int sectionCount;
    public int sectionPosition;

    public ContactSection(ContactType type, int sectionIndex,  int count, int position) {
        super(true, type.text);

        this.type = type;
        this.sectionIndex = sectionIndex;
        this.sectionCount = count;
        this.sectionPosition = position;
    }

    @Override
    public int getItemType() {
        // Header rows never set itemType, so they report 0, while FRIEND items report 1 and GROUP
        // items report 2.
        return itemType != null ? itemType.value : 0;
    }

    public ContactSection(ContactItem item, ContactType itemType) {
        super(item);
        this.itemType = itemType;
    }
}
