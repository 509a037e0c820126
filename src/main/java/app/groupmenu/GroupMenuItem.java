/*
 * Base for group menu entries: a label, a drawable icon resource, and an action run with the
 * activity and a group id.
 */
package app.groupmenu;

import app.base.BaseActivity;

public abstract class GroupMenuItem {
    public String label;
    public int iconRes;

    public GroupMenuItem(String label, int iconRes) {
        this.label = label;
        this.iconRes = iconRes;
    }

    public abstract void onAction(BaseActivity activity, String mGroupId);
}
