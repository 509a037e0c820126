/*
 * Wraps one muted member as a list row with its type fixed at 1, the only type the adapter
 * registers a layout for and binds.
 */
package app.forbidden2;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ForbiddenListItem implements MultiItemEntity {
    public final int itemType;
    public final ForbiddenUserData user;

    public ForbiddenListItem(ForbiddenUserData user) {
        this.user = user;
        this.itemType = 1;
    }

    public ForbiddenUserData getUser() {
        return user;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
