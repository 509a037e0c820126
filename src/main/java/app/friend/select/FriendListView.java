/*
 * View contract for friend selection that exposes the hosting Activity to presenters.
 */
package app.friend.select;

import android.app.Activity;

import app.mvp2.BaseView;

public interface FriendListView extends BaseView {
  Activity getActivity();
}
