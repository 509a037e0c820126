/*
 * Fetches the signed-in user with UserCurrReq and passes the response to the view's showUserInfo.
 * Changes made through the gender dialog or the avatar picker report back to UpdateCallback, which
 * toasts and calls start() again. The base presenter gets a null model, and each dialog is kept in
 * a field so detach can dismiss the gender dialog.
 */
package profile;

import android.content.Context;

import com.oblaria.httpclient.model.request.UserCurrReq;
import com.oblaria.httpclient.model.response.UserCurrResp;

import app.http2.BaseResponseCallback;
import app.mvp2.BaseModel;
import app.mvp2.BasePresenter;
import app.toast.ToastHelper;
import dialog.AvatarPickDialog;
import dialog.GenderDialog;

/**
 * My profile: loads the signed-in user, and changes sex and avatar through their dialogs; the
 * page is reloaded after each change. Nick and sign are edited on ModifyActivity.
 */
public class CurrDetailPresenter extends BasePresenter<BaseModel, CurrDetailView> {

    /**
     * Built on the first getAvatarPicker call and reused after that, so its activity is set only
     * once.
     */
    public AvatarPickDialog avatarPicker;
    /**
     * Replaced by a new dialog on each changeSex call; detach dismisses whichever one is current.
     */
    public GenderDialog genderDialog;

    public CurrDetailPresenter(CurrDetailView view) {
        super(null, view);
    }

    public void start() {
        new UserCurrReq().setTag(this).post(new BaseResponseCallback<UserCurrResp>() {
            @Override
            public void onSuccess(UserCurrResp resp) {
                // The view may be gone by the time the response arrives, so it is checked before
                // use.
                if (getView() != null) {
                    getView().showUserInfo(resp);
                }
            }

            @Override
            public void onFailure(String error) {
                ToastHelper.showLong(error);
            }
        });
    }

    public void changeSex(Context context, int sex) {
        // Dismisses the dialog first, then runs UpdateCallback's success, which toasts and
        // reloads. A failure only toasts and leaves the dialog open.
        genderDialog = new GenderDialog(context, new UpdateCallback() {
            @Override
            public void onSuccess(Void data) {
                genderDialog.dismiss();
                super.onSuccess(data);
            }
        });
        // Marks the user's current sex before the dialog is shown.
        genderDialog.highlightGender(sex);
        genderDialog.show();
    }

    public AvatarPickDialog getAvatarPicker() {
        if (avatarPicker == null) {
            // Needs an attached view for its activity; the shared UpdateCallback reloads the page
            // after an avatar change.
            avatarPicker = new AvatarPickDialog(getView().getActivity(), new UpdateCallback());
            avatarPicker.setActivity(getView().getActivity());
        }
        return avatarPicker;
    }

    @Override
    public void detach() {
        super.detach();
        // Only the gender dialog is dismissed here; the avatar picker is left as it is.
        if (genderDialog != null) {
            genderDialog.dismiss();
        }
    }

    /** After a change the page shows the user as the server now has it. */
    public class UpdateCallback extends BaseResponseCallback<Void> {
        @Override
        public void onSuccess(Void data) {
            ToastHelper.showShort("修改成功");
            start();
        }

        @Override
        public void onFailure(String error) {
            ToastHelper.showLong(error);
        }
    }
}
