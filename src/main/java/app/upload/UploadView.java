/*
 * View contract for uploads; it only exposes the activity that showLoading uses.
 */
package app.upload;

import android.app.Activity;

import app.mvp2.BaseView;

public interface UploadView extends BaseView {

    Activity getActivity();
}
