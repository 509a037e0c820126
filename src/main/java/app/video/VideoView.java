/*
 * View contract that gives video presenters the host activity and back-press handling.
 */
package app.video;

import android.app.Activity;

import app.mvp2.BaseView;

public interface VideoView extends BaseView {

    Activity getActivity();

    void onBackPressed();
}
