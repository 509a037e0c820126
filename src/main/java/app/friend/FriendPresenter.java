/*
 * Asks the user to confirm before the model deletes the friend. The context is fetched only when
 * the dialog is shown, so it is the one current at that moment. On confirm the request goes out;
 * on cancel the callback gets only onFinished.
 */
package app.friend;

import android.content.Context;
import android.view.View;

import java.util.function.Supplier;

import app.dialog.ConfirmDialog;

/**
 * Deletes a friend after the user confirms it.
 */
public class FriendPresenter {

    public final Supplier<Context> contextSupplier;
    public final FriendModel model = new FriendModel();
    /**
     * Each deleteFriend call replaces this, so detach closes only the latest dialog.
     */
    public ConfirmDialog confirmDialog;

    public FriendPresenter(Supplier<Context> contextSupplier) {
        this.contextSupplier = contextSupplier;
    }

    public void deleteFriend(final int uid, final FriendModel.Callback callback) {
        confirmDialog = new ConfirmDialog.ConfirmDialogBuilder("删除好友")
                .setMessage("确定删除该好友吗？")
                .setCallback(new ConfirmDialog.ConfirmDialogCallback() {
                    @Override
                    public void onConfirm(View view, ConfirmDialog dialog) {
                        // The dialog closes before the request starts, so it cannot be confirmed
                        // twice.
                        dialog.dismiss();
                        model.deleteFriend(uid, callback);
                    }

                    @Override
                    public void onCancel(View view, ConfirmDialog dialog) {
                        dialog.dismiss();
                        // The callback still gets onFinished, so any cleanup the caller does there
                        // also runs when the user cancels.
                        callback.onFinished();
                    }
                })
                .build();
        confirmDialog.show(contextSupplier.get());
    }

    public void detach() {
        // Releases the model before closing any open confirmation.
        model.release();
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
    }
}
