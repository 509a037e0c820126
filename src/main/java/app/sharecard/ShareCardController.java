/*
 * Presenter for the share-card screen, built on DefaultShareCardBuilder and a ShareCardView. It
 * resets and updates the view's text, opens the share dialog with a contact holder tagged by the
 * view's chat link id, and posts the card request. On success it finishes the host activity unless
 * it is already gone or closing; on failure it shows the response message as a long toast.
 */
package app.sharecard;

import android.app.Activity;

import android.text.TextUtils;

import app.toast.ToastHelper;

import app.http2.BaseResponseCallback;

import app.friend.model.ContactInfoHolder;

import app.friend.model.LinkInfo;

import app.friend.model.Tag;

import com.oblaria.httpclient.model.request.ShareCardReq;

public class ShareCardController extends ShareCardPresenter {
    public ShareCardController(ShareCardView view) {
        super(new DefaultShareCardBuilder(), view, false);
    }

    /**
     * Loading is shown and then hidden at once, so it ends up hidden before selection and text are
     * cleared.
     */
    public void reset() {
        getView().showLoading();
        getView().hideLoading();
        getView().clearSelection();
        getView().clearText();
    }

    public void updateText(CharSequence s) {
        // Null or empty input clears the text instead of setting an empty string.
        if (TextUtils.isEmpty(s)) {
            getView().clearText();
        } else {
            getView().setText(s.toString());
        }
    }

    public void shareCard(String img, String title, String content, String cardId) {


        ShareCardReq req = this.getModel().buildRequest(img, title, content, cardId);
        req.post(new BaseResponseCallback<String>() {
            @Override
            public void onFailure(String message) {

                ToastHelper.showLong(message);
            }

            @Override
            public void onSuccess(String s) {
                // The reply arrives later, so both the view and its activity are checked before
                // finishing.
                if (getView()!=null){
                    Activity activity = getView().getActivity();
                    if (activity==null||activity.isFinishing()||activity.isDestroyed()){
                        return;
                    }
                    activity.finish();
                }

            }
        });

    }

    public void prepareShare(LinkInfo linkInfo) {

        Tag tag = new Tag(getView().getChatLinkId());
        ContactInfoHolder holder = new ContactInfoHolder(linkInfo,tag);
        getView().showShareDialog(holder);
    }
}
