package app.chat.action;

import android.app.Activity;
import android.content.Intent;

import app.upload.UploadPresenter;
import app.upload.UploadView;
import chat.session.SessionBaseFragment;

/**
 * One entry of the chat's "more" panel (album, camera, file): its icon and title, what a tap does,
 * and the picker result it handles. It works inside a chat (sessionFragment) or on a screen that
 * sends to several chats (activity).
 */
public abstract class ChatAction {

    public final int iconRes;
    public final int titleRes;
    public SessionBaseFragment sessionFragment;
    public Activity activity;
    public UploadPresenter messageSender;

    public ChatAction(int iconRes, int titleRes) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }

    public abstract void onClick();

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onDestroy() {
        if (messageSender != null) {
            messageSender.detach();
            messageSender = null;
        }
    }

    /**
     * Sends what was picked: through the chat's own uploader, or one for the screen.
     */
    public UploadPresenter getMessageSender() {
        if (sessionFragment != null) {
            return sessionFragment.uploadPresenter;
        }
        if (messageSender == null && activity instanceof UploadView) {
            messageSender = new UploadPresenter((UploadView) activity);
        }
        return messageSender;
    }
}
