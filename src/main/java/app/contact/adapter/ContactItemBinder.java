/*
 * Binds one contact row from the IndexedItem held by a ContactItem: the name text, the avatar
 * image, and a divider whose visibility follows the item's isSelected flag.
 */
package app.contact.adapter;

import android.view.View;
import android.widget.TextView;

import com.app.main.R;
import com.oblaria.androidutils.widget.imageview.TmdImageView;

import app.common2.StringUtils;
import app.contacts.adapter.MultiTypeAdapter;
import app.contacts2.IndexedItem;
import app.ui.contact.ContactItem;

public class ContactItemBinder extends BaseItemBinder<ContactItem> {

    @Override
    public int getLayoutId() {
        return R.layout.tmd_contacts_item;
    }

    @Override
    public void convert(MultiTypeAdapter adapter, int position, ContactItem item) {
        final IndexedItem contactData = item.getContact();
        final boolean isLastChild = item.isSelected();
        ((TextView) findView(R.id.contacts_name)).setText(StringUtils.toStringOrEmpty(contactData.getName()));
        TmdImageView avatar = findView(R.id.contact_avatar);
        avatar.loadImage(contactData.getAvatar());
        final View divider = findView(com.base.social.R.id.v_divider);
        // When isSelected() is true the divider becomes INVISIBLE, which hides it but keeps its
        // space, so the row height matches the VISIBLE case.
        divider.setVisibility(isLastChild ? View.INVISIBLE : View.VISIBLE);
    }

}
