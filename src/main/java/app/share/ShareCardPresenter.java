/*
 * Drives a ShareCardView, with a DefaultShareCardRequester as its model. resetView clears the
 * input and shows the empty state. onInputChanged switches between the empty state and the search
 * text. startShare pairs a contact with a label built from the view's share content and shows the
 * dialog. sendShareCard posts the built request, shows a toast with the error on failure and
 * finishes the view's activity on success.
 */
package app.share;

import android.app.Activity;

import android.text.TextUtils;
import app.http2.BaseResponseCallback;
import app.model.ContactInfo;
import app.model.ContactPair;
import app.model.Label;
import app.toast.ToastHelper;

public class ShareCardPresenter extends ShareCardPresenterBase{

    public ShareCardPresenter(ShareCardView view) {
        super(new DefaultShareCardRequester(),view,false);
    }

    public void resetView() {
        getView().showLoading();
        getView().resetInput();
        getView().hideLoading();
        getView().showEmptyState();
    }

    public void onInputChanged(CharSequence s) {
        // Null and empty input both show the empty state.
        if(TextUtils.isEmpty(s)){
            getView().showEmptyState();
        }else{
            getView().showSearchText(s.toString());
        }
    }

    public void sendShareCard(String toUid,String toUserName,String toUserHead,String fromUid){
        getModel().buildRequest(
                toUid, toUserName, toUserHead, fromUid
        ).post(new BaseResponseCallback<String>(){

            @Override
            public void onFailure(String errMsg) {
                ToastHelper.showLong(errMsg);
            }

            @Override
            public void onSuccess(String data) {
                // The view may be gone by the time the reply arrives. finish is also skipped for
                // an activity that is already finishing or destroyed.
                if(ShareCardPresenter.this.getView() != null){
                    final Activity activity = ShareCardPresenter.this.getView().getActivity();
                    if(activity != null && !activity.isFinishing() && !activity.isDestroyed()){
                        activity.finish();
                    }
                }
            }
        });
    }

    public void startShare(ContactInfo contact) {
        final Label label = new Label(getView().getShareContent());
        final ContactPair pair = new ContactPair(contact, label);
        getView().showShareDialog(pair);
    }
}
