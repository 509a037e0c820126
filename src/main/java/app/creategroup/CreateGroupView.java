/*
 * Lets the presenter close the screen and reach its hosting Activity.
 */
package app.creategroup;

import android.app.Activity;

import app.mvp2.BaseView;

public interface CreateGroupView extends BaseView {
    void close();

    Activity getActivity();

}
