/*
 * Saves one edited field. On save it reads the edit type and value from the view, calls the
 * matching GroupInfoApi method, and shares one callback across all of them. A loading flag blocks
 * repeat saves while a request is out. An error clears the flag and shows a toast, while a success
 * shows any server message and finishes the activity.
 */
package app.group;

import android.text.TextUtils;
import android.view.View;

import app.modify.ModifyResult;
import app.modify.ModifyType;
import app.mvp2.BaseModel;
import app.toast.ToastHelper;

public class GroupInfoEditPresenter extends GroupInfoPresenter {

    /**
     * Set on each dispatch and cleared only in onError. On success the activity finishes instead
     * of clearing it.
     */
    public boolean loading = false;

    public GroupInfoEditPresenter(GroupInfoView view) {
        super(new GroupInfoApiImpl(), view);
    }

    public void onSaveClick(View view) {
        ModifyType editType = getView().getEditType();
        // With no edit type there is nothing to save, and loading is left unchanged.
        if (editType == null) return;
        if (loading) return; // 防止重复提交
        loading = true;
        // A ModifyType with no case below sends nothing and leaves loading set.
        switch (editType) {
            case GROUP_NAME: {
                getModel().modifyName(getView().getEditValue(), getView().getGroupId(), callback);
                break;
            }
            case GROUP_INTRO: {
                getModel().modifyIntro(getView().getEditValue(), getView().getGroupId(), callback);
                break;
            }
            case GROUP_NOTICE: {
                getModel().modifyNotice(getView().getEditValue(), getView().getGroupId(), callback);
                break;
            }
            case GROUP_NICK: {
                getModel().modifyGroupNick(getView().getEditValue(), getView().getGroupId(), callback);
                break;
            }
            case CURR_NICK: {
                getModel().updateNick(getView().getEditValue(), callback);
                break;
            }
            case CURR_SIGN: {
                getModel().updateSign(getView().getEditValue(), callback);
                break;
            }
            case USER_REMARK_NAME: {
                // The only case keyed by a user id rather than the group id.
                getModel().modifyRemarkName(getView().getEditValue(), getView().getUserId(), callback);
                break;
            }
            case ADVISE: {
                getModel().submitAdvise(getView().getEditValue(), callback);
                break;
            }
        }
    }

    /**
     * One instance is shared by every case. It is built when the presenter is constructed, before
     * any click can reach it.
     */
    public final BaseModel.Callback<String> callback = new BaseModel.Callback<String>() {

        @Override
        public void onError(String error) {
            super.onError(error);
            loading = false;
            ToastHelper.showLong(error);
        }

        @Override
        public void onSuccess(String msg) {
            super.onSuccess(msg);
            // Only submitAdvise reports a non-null message, so only an advise save produces a
            // toast here.
            if (!TextUtils.isEmpty(msg)) {
                ToastHelper.showLong(msg);
            }
            getView().getActivity().finish();
        }

    };

    /**
     * Not called from this class. It hides the loading state and shows the result that
     * ModifyResult.forType maps to the current edit type, and it skips that step when forType
     * returns null.
     */
    public void onEditSaved() {
        getView().hideLoading();
        ModifyResult result = ModifyResult.forType(getView().getEditType());
        if (result != null) {
            getView().showUpdateResult(result);
        }
    }
}
