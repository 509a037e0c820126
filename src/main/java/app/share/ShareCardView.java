/*
 * The screen contract that ShareCardPresenter drives: loading, input reset, empty and search-text
 * states, the share dialog, the host activity and the share text.
 */
package app.share;

import android.app.Activity;

import app.mvp2.BaseView;
import app.model.ContactPair;

public interface ShareCardView extends BaseView {

    void showLoading();

    void hideLoading();

    void resetInput();

    void showShareDialog(ContactPair info);

    void showEmptyState();

    void showSearchText(String text);

    Activity getActivity();

    String getShareContent();
}
