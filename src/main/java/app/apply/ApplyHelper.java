/*
 * Agrees to a friend request behind a remark-name dialog. dealApply builds and shows the dialog. A
 * confirm sends the remark with the request id through ApplyModel, and once the server accepts, a
 * non-empty remark is cached for the user. The caller's callback hears the model's results passed
 * straight through. release releases the model and dismisses the last dialog.
 */
package app.apply;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.oblaria.httpclient.model.response.DealApplyResp;

import java.util.function.Supplier;

import app.dialog.InputDialogItem;
import app.remark.FriendRemarkCache;

/**
 * Agrees to a friend request from a user's page: asks for the remark name first.
 */
public class ApplyHelper {

    /**
     * Read only when the dialog is shown. The context it supplies must be an Activity, because
     * show casts it.
     */
    public final Supplier<Context> contextSupplier;
    public final ApplyModel model = new ApplyModel();
    /**
     * Holds the last dialog built, so release can dismiss it. Each dealApply call replaces it.
     */
    public InputDialogItem remarkDialog;

    public ApplyHelper(Supplier<Context> contextSupplier) {
        this.contextSupplier = contextSupplier;
    }

    /**
     * Agrees to request eid of user userId under the remark name typed in the dialog (may be
     * empty). Cancelling the dialog ends with onComplete alone.
     */
    public void dealApply(final String userId, final String eid, final ApplyModel.Callback callback) {
        remarkDialog = new InputDialogItem.Builder("设置备注名")
                .setHint("备注名（可不填）")
                .setMinLines(1)
                .setListener(new InputDialogItem.DialogListener() {
                    @Override
                    public void onConfirm(View button, InputDialogItem dialog, String remark) {
                        dialog.dismiss();
                        model.dealApply(eid, remark, new ApplyModel.Callback() {
                            @Override
                            public void onSuccess(DealApplyResp data) {
                                // An empty remark writes no cache entry, so any earlier remark
                                // stored for userId stays as it is.
                                if (!TextUtils.isEmpty(remark)) {
                                    FriendRemarkCache.putRemark(userId, remark);
                                }
                                callback.onSuccess(data);
                            }

                            @Override
                            public void onError(String error) {
                                callback.onError(error);
                            }

                            @Override
                            public void onComplete() {
                                callback.onComplete();
                            }
                        });
                    }

                    @Override
                    public void onCancel(View button, InputDialogItem dialog) {
                        dialog.dismiss();
                        // Cancelling sends no request, so only onComplete reaches the caller.
                        callback.onComplete();
                    }
                })
                .build();
        remarkDialog.show((Activity) contextSupplier.get());
    }

    public void release() {
        model.release();
        if (remarkDialog != null) {
            remarkDialog.dismiss();
        }
    }
}
