/*
 * Drives adding a friend by user id on top of a FriendRepository. The usual entry point,
 * checkCurrentUserAndAdd, loads the current user and then asks the server about the target. A
 * result of 1 opens an input dialog whose confirmed text is sent with applyFriend; any other value
 * adds the friend directly. The error, success and cancel paths each end by calling the
 * FriendCallback's onComplete.
 */
package app.friend.presenter;

import android.app.Activity;
import android.view.View;

import com.oblaria.httpclient.model.response.AddFriendResp;
import com.oblaria.httpclient.model.response.FriendApplyResp;
import com.oblaria.httpclient.model.response.UserCurrResp;

import app.dialog.InputDialogItem;
import app.mvp2.BaseModel;

/**
 * 好友添加逻辑，实现直接添加与申请两种形式的好友添加功能
 */
public class FriendController extends FriendPresenter {

    /**
     * Each controller creates its own FriendRepositoryImpl, so the cached current user belongs to
     * this instance only.
     */
    public FriendController() {
        super(new FriendRepositoryImpl());
    }

    /**
     * Adds directly with no dialog. On success the AddFriendResp goes to onAddSuccess; it can be
     * null when the server reports ok without data.
     */
    public final void addFriendInternal(final int uid, final FriendCallback callback) {
        getModel().addFriend(uid, new BaseModel.Callback<AddFriendResp>() {
            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                callback.onError(errorMsg);
                callback.onComplete();
            }

            @Override
            public void onSuccess(AddFriendResp addFriendResp) {
                callback.onAddSuccess(addFriendResp);
                callback.onComplete();
            }
        });
    }

    public final void checkAndAddFriend(final int uid, final FriendCallback callback, final Activity ctx) {
        getModel().checkAddFriend(uid, new BaseModel.Callback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                // The repository reports success only with a non-null value, so the unboxing
                // compare always gets a number. A value of 1 leads to the apply dialog; any other
                // value, for example 0, adds directly.
                if (integer == 1) {
                    // The dialog needs a live Activity window, so it is shown only while ctx is
                    // neither finishing nor destroyed.
                    if (ctx != null && !ctx.isFinishing() && !ctx.isDestroyed()) {
                        showApplyDialog(uid, callback, ctx);
                    }

                } else {
                    addFriendInternal(uid, callback);
                }
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                callback.onError(errorMsg);
                callback.onComplete();
            }
        });
    }

    /**
     * Fetching the current user first fills the repository cache that getNickName reads for the
     * dialog hint.
     */
    public void checkCurrentUserAndAdd(final int uid, final FriendCallback callback, final Activity ctx) {
        getModel().fetchCurrentUser(new BaseModel.Callback<UserCurrResp>() {

            @Override
            public void onSuccess(UserCurrResp res) {
                checkAndAddFriend(uid, callback, ctx);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                callback.onError(msg);
                callback.onComplete();
            }

        });
    }

    public final void applyFriendInternal(final int uid, final String remark, final InputDialogItem dialog,
            final FriendCallback callback) {
        getModel().applyFriend(uid, remark, new BaseModel.Callback<FriendApplyResp>() {
            @Override
            public void onSuccess(FriendApplyResp friendApplyResp) {
                // The dialog is dismissed only on success; after an error it stays open.
                dialog.dismiss();
                callback.onApplySuccess(friendApplyResp);
                callback.onComplete();
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                callback.onError(errorMsg);
                callback.onComplete();
            }
        });
    }

    /**
     * 显示申请好友弹窗
     */
    public final void showApplyDialog(final int uid, final FriendCallback callback, final Activity ctx) {
        // The hint is 我是 followed by the cached nickname, which is why both public entry points
        // fetch the current user before showing this dialog.
        final InputDialogItem applyDialog = new InputDialogItem.Builder("发送好友申请")
                .setHint("我是" + getModel().getNickName())
                .setListener(new InputDialogItem.DialogListener() {
                    @Override
                    public void onConfirm(View v, InputDialogItem dialog, String text) {
                        // Confirm passes the entered text as the remark and leaves dismissing to
                        // the success path of applyFriendInternal.
                        applyFriendInternal(uid, text, dialog, callback);
                    }

                    @Override
                    public void onCancel(View v, InputDialogItem dialog) {
                        dialog.dismiss();
                        // Cancelling reports onStart followed by onComplete, with no error or
                        // success call.
                        callback.onStart();
                        callback.onComplete();
                    }
                })
                .build();
        applyDialog.show(ctx);
    }

    /**
     * 获取当前用户后显示申请好友弹窗
     */
    public void showApplyDialogAfterUserCheck(final int uid, final FriendCallback callback, final Activity ctx) {
        // Goes to the apply dialog without asking checkAddFriend, but still loads the current user
        // first so the hint has a nickname.
        getModel().fetchCurrentUser(new BaseModel.Callback<UserCurrResp>() {
            @Override
            public void onSuccess(UserCurrResp res) {
                if (ctx != null && !ctx.isFinishing() && !ctx.isDestroyed()) {
                    showApplyDialog(uid, callback, ctx);
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                callback.onError(msg);
                callback.onComplete();
            }
        });
    }

}
