/*
 * Presenter for the forward screen that drives a ForwardView from share, input and send events,
 * and uses ForwardModel to build forward requests. Each view call is guarded by a null check on
 * getView(), so events that arrive after the view is gone do nothing. The success callback of
 * sendForward also closes the hosting activity.
 */
package app.forward;

import android.app.Activity;

import android.text.TextUtils;
import app.http2.BaseResponseCallback;
import app.toast.ToastHelper;
import session.Credentials;
import session.ProfileInfo;
import session.UserSession;

public class ForwardPresenter extends ForwardPresenterBase {

    public ForwardPresenter(ForwardView view) {
        super(new ForwardModel(), view, false);
    }

    /**
     * Builds credentials from the view's current share title and content, pairs them with the
     * given profile into a session, and hands that session back to the view to display.
     */
    public void onShareRequested(ProfileInfo shireContent) {
        if (getView() != null) {
            Credentials credentials = new Credentials(getView().getShareTitle(), getView().getShareContent());
            UserSession userSession = new UserSession(shireContent, credentials);
            getView().showShare(userSession);
        }
    }

    /**
     * Puts the screen back to its starting state in this order: send control, hint, cleared input,
     * then the empty state.
     */
    public void resetView() {
        if(getView() != null) {
            getView().showSendStart();
            getView().showInputHint();
            getView().resetInput();
            getView().showEmptyState();
        }
    }

    /**
     * Null or empty text shows the empty state; any other text is passed to the view as a String.
     */
    public void onInputChanged(CharSequence s) {
        if(getView() != null) {
            if (TextUtils.isEmpty(s)) {
                getView().showEmptyState();
            } else {
                getView().showInputText(s.toString());
            }
        }
    }

    /**
     * Posts the model's request asynchronously. Failure only shows the returned message as a long
     * toast; success shows a toast and then closes the activity.
     */
    public void sendForward(String srcId,String tarId, String uuid, String originalUuid) {
        getModel().buildForwardReq(srcId,tarId,uuid,originalUuid)
                .post(new BaseResponseCallback<String>() {
                    @Override
                    public void onFailure(String msg) {
                        ToastHelper.showLong(msg);
                    }

                    @Override
                    public void onSuccess(String s) {
                        ToastHelper.showLong("转发成功");
                        if (getView() != null) {
                            Activity activity = getView().getActivity();
                            // Only finishes an activity that is still alive, because the callback
                            // can arrive after the screen has been left or destroyed.
                            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                                activity.finish();
                            }
                        }
                    }
                });
    }
}
