/*
 * View contract that adds only access to the hosting Activity to BaseView.
 */
package app.applydata;

import android.app.Activity;

import app.mvp2.BaseView;

public interface ApplyDataView extends BaseView {
    Activity getActivity();
}
