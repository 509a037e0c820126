/*
 * Binds a function-entry row from a NewFriendItem. The title goes to the name text. The picture
 * comes either from a remote avatar or from a local icon resource, depending on itemType.
 * item.position is handed to the unread badge.
 */
package app.contact.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.main.R;
import com.base.chat.widget.textview.ListUnreadTextView;
import com.oblaria.androidutils.widget.imageview.TmdImageView;

import app.common2.StringUtils;
import app.contacts.adapter.MultiTypeAdapter;
import app.ui.contact.NewFriendItem;

public class FuncContactItemBinder extends BaseItemBinder<NewFriendItem> {

    @Override
    public int getLayoutId() {
        return R.layout.tmd_func_contacts_item;
    }

    @Override
    public void convert(MultiTypeAdapter adapter, int position, NewFriendItem item) {
        final ImageView icon = findView(R.id.iv_img);
        final TmdImageView avatar = findView(R.id.favorite_avatar);
        final TextView tipView = findView(com.base.social.R.id.tv_name);
        final ListUnreadTextView unreadTV = findView(R.id.tv_tip);
        tipView.setText(StringUtils.toStringOrEmpty(item.title));
        // TYPE_THIRD rows load item.subtitle into the avatar and hide the icon with INVISIBLE.
        // Other rows hide the avatar with GONE and show iconRes stretched to fill the icon view.
        if (item.itemType == NewFriendItem.TYPE_THIRD) {
            icon.setVisibility(View.INVISIBLE);
            avatar.setVisibility(View.VISIBLE);
            avatar.loadImage(item.subtitle);
        } else {
            icon.setVisibility(View.VISIBLE);
            avatar.setVisibility(View.GONE);
            icon.setImageResource(item.iconRes);
            icon.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        unreadTV.setUnread(item.position);
    }

}
