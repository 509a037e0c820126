/*
 * Drives a chat settings screen. It loads chat info through WxChatInfoLoaderImpl and displays it.
 * Clearing server records, clearing the local cache and reporting the user each first show a
 * confirmation dialog. The HTTP requests that follow are tagged with this presenter. The mute and
 * friend switches send a request and put the switch back to its previous state if the request
 * fails. Most view calls sit behind a getView() null check.
 */
package wx.chatinfo;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;

import app.core.CoreManager;
import app.data.repo.ChatMessageRepository;
import app.dialog.ConfirmDialog;
import app.http2.BaseResponseCallback;
import app.http2.SimpleResponseCallback;
import app.model.pair.CloseChatEvent;
import app.mvp2.BaseModel;
import app.toast.ToastHelper;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.request.MsgFreeFlagReq;
import com.oblaria.httpclient.model.request.OperReq;
import com.oblaria.imclient.model.body.wx.WxChatItemInfoResp;

import org.greenrobot.eventbus.EventBus;

public class WxChatSettingsPresenter extends WxChatInfoPresenter {
    public WxChatSettingsPresenter(WxChatInfoView view) {
        // Builds its own loader and passes false as the presenter's event flag, so responses reach
        // it only through the loader, which is built with true.
        super(new WxChatInfoLoaderImpl(), view, false);
    }

    public void loadChatInfo() {
        if(getView() != null) {
            getView().showProgress();
            String chatlinkId = getView().getChatId();

            // The loader keeps only one callback, so calling this twice before a reply delivers
            // only to the second callback. With a null chat id nothing is sent and progress stays
            // shown.
            getModel().fetchChatInfo(chatlinkId, new BaseModel.Callback<WxChatItemInfoResp>() {
                @Override
                public void onSuccess(WxChatItemInfoResp data) {
                    super.onSuccess(data);
                    // Null data or a missing view skips the display without any notice.
                    if(data.data != null && getView() != null) {
                        getView().showChatInfo(data.data);
                    }
                }
            });
        }
    }

    public void confirmClearChatRecords() {
        if(getView() != null) {
            new ConfirmDialog.ConfirmDialogBuilder("确定要清除你与该好友的聊天记录吗?")
                    .setPositiveText("确定")
                    .setNegativeText("取消")
                    .setCallback(new ConfirmDialog.ConfirmDialogCallback() {
                        @Override
                        public void onConfirm(View view, ConfirmDialog dialog) {
                            if(getView() != null) {
                                // The chat id is read at confirm time, not when the dialog opens.
                                // The static helper simply calls clearChatRecords on this
                                // presenter.
                                clearChatRecordsAction(WxChatSettingsPresenter.this, getView().getChatId());
                            }
                            // Dismisses whether or not the view is still there.
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel(View view, ConfirmDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .build().show(getView().getActivity());
        }
    }

    /**
     * Local messages are deleted only after the server confirms, so a failed request leaves the
     * local copy untouched.
     */
    public final void clearChatRecords(String chatLinkId) {
        OperReq.clearChatRecord(chatLinkId)
                .setTag(this)
                .post(new SimpleResponseCallback<String>() {
                    @Override
                    public void onSuccess(String message) {
                        // Local deletion is handed to CoreManager.post, and the toast shows the
                        // message text returned by the server.
                        CoreManager.post(() -> clearChatRecordsTask(chatLinkId));

                        ToastHelper.showLong(message);
                    }
                });
    }

    public static void clearChatRecordsAction(WxChatSettingsPresenter that, String chatLinkId) {
        that.clearChatRecords(chatLinkId);
    }

    /**
     * Removes every locally stored message for this chat link.
     */
    private static void clearChatRecordsTask(String chatLinkId) {
        ChatMessageRepository.deleteMessagesByChatLinkId(chatLinkId);
    }

    /**
     * Unlike confirmClearChatRecords, this sends no server request and only deletes local
     * messages.
     */
    public void confirmClearLocalCache() {
        if(getView() != null) {
            new ConfirmDialog.ConfirmDialogBuilder("确定要清除本地的聊天缓存吗?")
                    .setMessage("只会删除本地聊天记录缓存，重新进入聊天可重新获取")
                    .setPositiveText("确定")
                    .setNegativeText("取消")
                    .setCallback(new ConfirmDialog.ConfirmDialogCallback() {
                        @Override
                        public void onConfirm(View view, ConfirmDialog dialog) {
                            if(getView() != null) {
                                String chatLinkId = getView().getChatId();
                                // The chat id is copied into a local first, so the posted task
                                // never touches the view.
                                CoreManager.post(() -> clearLocalCacheTask(chatLinkId));

                                // Notifies event-bus subscribers that the chat should close,
                                // because its cached messages are being removed.
                                EventBus.getDefault().post(new CloseChatEvent());

                                ToastHelper.showLong("已清理本地聊天缓存，请重新进入聊天");

                                dialog.dismiss();
                                Activity activity = getView().getActivity();
                                // Skips finish() when the activity is null or already finishing.
                                if(activity != null && !activity.isFinishing()) {
                                    activity.finish();
                                }
                            }
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel(View view, ConfirmDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .build().show(getView().getActivity());
        }
    }

    private static void clearLocalCacheTask(String chatLinkId) {
        ChatMessageRepository.deleteMessagesByChatLinkId(chatLinkId);
    }

    public void confirmReportUser() {
        if(getView() != null) {
            new ConfirmDialog.ConfirmDialogBuilder("确定举报该用户吗？")
                    .setPositiveText("确定")
                    .setNegativeText("取消")
                    .setCallback(new ConfirmDialog.ConfirmDialogCallback() {
                        @Override
                        public void onConfirm(View view, ConfirmDialog dialog) {
                            if(getView() != null) {
                                reportUserAction(WxChatSettingsPresenter.this, getView().getChatId());
                            }
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel(View view, ConfirmDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .build().show(getView().getActivity());
        }
    }

    /**
     * On failure the toast shows the server's error text. On success it shows a fixed message
     * saying the report awaits review.
     */
    public final void reportUser(String chatLinkId) {
        BaseReq req = OperReq.report(chatLinkId);
        req.setTag(this);
        req.post(new BaseResponseCallback<String>() {
            @Override public void onFailure(String error) {
                ToastHelper.showLong(error);
            }
            @Override public void onSuccess(String message) {
                ToastHelper.showLong("举报用户成功，等待后台审核");
            }
        });
    }

    public static void reportUserAction(WxChatSettingsPresenter that, String chatLinkId) {
        that.reportUser(chatLinkId);
    }

    public void setMsgFreeFlag(String linkChatId, boolean msgFreeFlag, CompoundButton button) {
        // Maps true to "1" and false to "2" as the flag value. The id comes from the caller, not
        // from the view.
        MsgFreeFlagReq.create(linkChatId, msgFreeFlag ? "1" : "2")
                .setTag(this)
                .post(new SimpleResponseCallback<Object>() {
                    // Revert the switch when the request fails
                    @Override
                    public void onFailure(String status) {
                        // The user has already moved the switch to msgFreeFlag. For example,
                        // turning mute on (true) and then getting a failure sets the switch back
                        // to false, while success leaves it on.
                        button.setChecked(!msgFreeFlag);
                    }
                });
    }

    public void setFriendFlag(boolean friendFlag, CompoundButton button) {
        if(getView() != null) {
            // With no view nothing is sent and no revert happens, so the switch keeps its new
            // state.
            OperReq.setFriendFlag(getView().getChatId(), friendFlag)
                    .setTag(this)
                    .post(new SimpleResponseCallback<String>() {
                        // Revert the switch when the request fails
                        @Override
                        public void onFailure(String status) {
                            // Restores the pre-toggle state, the same way setMsgFreeFlag does.
                            button.setChecked(!friendFlag);
                        }
                    });
        }
    }
}
