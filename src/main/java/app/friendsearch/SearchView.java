/*
 * Search screen view contract; the presenter uses its activity to start other screens.
 */
package app.friendsearch;

import android.app.Activity;

import app.mvp2.BaseView;

public interface SearchView extends BaseView {

	Activity getActivity();
}
