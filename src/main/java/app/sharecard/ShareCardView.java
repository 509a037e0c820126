/*
 * View contract the share-card presenter drives: loading indicator, selection and text, chat link
 * id, host activity and share dialog.
 */
package app.sharecard;

import android.app.Activity;

import app.mvp2.BaseView;

import app.friend.model.ContactInfoHolder;

public interface ShareCardView extends BaseView {
    void showLoading();

    void hideLoading();
    void clearSelection();

    void clearText();

    void setText(String text);
    String getChatLinkId();
    Activity getActivity();
    void showShareDialog(ContactInfoHolder holder);
}
