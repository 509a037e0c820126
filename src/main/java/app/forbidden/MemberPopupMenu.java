package app.forbidden;

import android.view.View;
import android.widget.PopupMenu;

/**
 * The menu on a group member's avatar held down in the group chat: "@TA" mentions the member in
 * the input.
 */
public class MemberPopupMenu {

    public PopupMenu popupMenu;

    /**
     * uid and groupId name the member; name is shown in the menu; onMention runs for "@TA".
     */
    public void show(String uid, String groupId, String name, View anchor, Runnable onMention) {
        release();
        popupMenu = new PopupMenu(anchor.getContext(), anchor);
        popupMenu.getMenu().add("@" + name);
        popupMenu.setOnMenuItemClickListener(item -> {
            onMention.run();
            return true;
        });
        popupMenu.show();
    }

    public void release() {
        if (popupMenu != null) {
            popupMenu.dismiss();
            popupMenu = null;
        }
    }
}
