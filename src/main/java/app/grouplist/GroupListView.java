/*
 * Supplies the activity from which the group list opens group sessions.
 */
package app.grouplist;

import app.base.BaseActivity;

import app.mvp2.BaseView;

public interface GroupListView extends BaseView {

    BaseActivity getBaseActivity();
}
