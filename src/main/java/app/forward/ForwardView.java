/*
 * View contract the forward presenter drives: it supplies share text and the host activity, and
 * shows share, input and empty states.
 */
package app.forward;

import android.app.Activity;

import app.mvp2.BaseView;
import session.UserSession;

public interface ForwardView extends BaseView {
    String getShareTitle();

    void showShare(UserSession userSession);

    String getShareContent();

    Activity getActivity();

    void showSendStart();

    void showInputHint();

    void resetInput();

    void showEmptyState();

    void showInputText(String text);
}
