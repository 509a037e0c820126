/*
 * Supplies what GroupInfoEditPresenter reads for a save (edit type, value, group or user id) and
 * receives the save results.
 */
package app.group;

import android.app.Activity;

import app.modify.ModifyResult;
import app.modify.ModifyType;
import app.mvp2.BaseView;

public interface GroupInfoView extends BaseView {

    String getGroupId();

    String getUserId();

    ModifyType getEditType();

    String getEditValue();

    void showUpdateResult(ModifyResult result);

    void hideLoading();

    Activity getActivity();
}
