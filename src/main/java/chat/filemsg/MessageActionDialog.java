/*
 * Builds and runs the action menu for one chat message: reply, pin or unpin, copy, withdraw,
 * delete, upload log, forward and add GIF. The with* builders read a MessageBase, using its footer
 * as the chat link id and its extra info as the message id, and fill flags and id fields. bindView
 * then shows or hides each button from those fields. Click handlers post MsgOperReq or GifAddReq
 * operations keyed by an operation code, and report back through toasts, EventBus events and
 * dismissing the dialog.
 */
package chat.filemsg;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import dialog.BaseDialog;
import app.chat.db.ChatList;
import app.message.MessageType;
import app.common2.StringUtils;
import app.event.EventBus;
import app.data.repo.ChatListRepository;
import app.dialog.ConfirmDialog;
import app.http2.BaseResponseCallback;
import app.http2.SimpleResponseCallback;
import app.http3.HttpSettings;
import app.log.AppLogger;
import app.toast.ToastHelper;
import com.base.chat.feature.share.msg.ShareMsgActivity;
import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.request.GifAddReq;
import com.oblaria.httpclient.model.request.MsgOperReq;
import com.oblaria.httpclient.model.response.GifAddResp;
import com.l3uq7.d9k33.R;
import holder.IndexedItem;
import holder.ItemHolder;
import holder.GifAddEvent;
import wxfriend.MessageBase;

/**
 * Action menu for one chat message. Call the with* setters before the dialog is initialised,
 * because bindView() reads the fields they set. Either withGroupMessage, withTopInfo or withMessage
 * must set message first, since bindTopButton and bindGifButton read its status without a null
 * check.
 */
public class MessageActionDialog extends BaseDialog {

    /**
     * Set by withRevokeInfo. When true, withdraw runs at once without a confirmation dialog and
     * takes precedence over canRevokeLocally.
     */
    public boolean isRemoteRevocable = false;
    public boolean canRevokeLocally = false;
    /**
     * True for chats whose sort order is 2. It limits when the pin button shows and makes addGif
     * send type "2" instead of "1".
     */
    public boolean isTopEnabled = false;
    /**
     * Chooses both the pin button label and the operation code: "13" when already pinned, "12"
     * otherwise.
     */
    public boolean isPinned = false;

    public final Activity activity;

    /**
     * No with* method sets this field; the upload-log button shows only when it is non-null.
     */
    public MessageBase logMessage;
    public String msgFrom;
    /**
     * msgId and chatLinkId are written only as a side effect of isGroupSession, so onTopClick and
     * addGif need withGroupMessage or withTopInfo to have run.
     */
    public String msgId;
    public String msgChatLinkId;
    public String copyText;
    public boolean canForward;
    public String forwardChatLinkId;
    public String forwardMsgId;
    public String deleteChatLinkId;
    public String deleteMsgId;
    public MessageBase deleteItem;
    public String withdrawChatLinkId;
    public String withdrawMsgId;
    public MessageBase message;
    public String chatLinkId;

    public interface SuccessCallback {
        void onSuccess();
    }

    public MessageActionDialog(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getType() {
        return R.layout.tmd_session_msg_dialog;
    }

    /**
     * 初始化视图，绑定各操作按钮。
     */
    @Override
    public void bindView() {
        // Each bind method only reads fields that the with* calls set earlier, so those calls must
        // come before the dialog binds its views.
        super.bindView();
        bindReplyButton();
        bindTopButton();
        bindCopyButton();
        bindWithdrawButton();
        bindDeleteButton();
        bindUploadLogButton();
        bindForwardButton();
        bindPlaceholder();
        bindGifButton();
    }

    /**
     * Remote withdraw needs a selected message that is not a red packet. For example, a selected
     * text message gives true, and a selected red packet gives false.
     */
    public final boolean isRemoteRevocableMessage(MessageBase msg) {
        MessageType status = msg.getStatus();
        boolean se = msg.isSelected();
        return status != MessageType.redPaper && se;
    }

    /**
     * True only when the chat found by the message footer has position 1 or 3 and the message is
     * not a red packet. A chat that cannot be found is logged and gives false.
     */
    public final boolean canRevokeLocallyMessage(MessageBase msg) {
        MessageType status = msg.getStatus();
        String chatLinkId = msg.getFooter();
        ChatList ses = ChatListRepository.findChatById(chatLinkId);
        boolean ch = ses != null ? ((ses.getPosition() == 1 || ses.getPosition() == 3) ? true : false) : false;
        if(ses == null)
            AppLogger.error(String.format("查询不到chatLinkId为%s的会话", chatLinkId));
        return status == MessageType.redPaper ? false : (ch ? true : false);
    }

    /**
     * A null status, or unknown, call, red packet, tip or card, cannot be forwarded. Every other
     * type can.
     */
    public final boolean isForwardable(MessageBase msg) {
        MessageType status = msg.getStatus();
        return status != null ?
                (status != MessageType.unknown && status != MessageType.call &&
                        status != MessageType.redPaper && status != MessageType.tip && status != MessageType.card ? true
                        : false)
                : false;
    }

    /**
     * Besides its result, this method overwrites the chatLinkId and msgId fields. It returns true
     * only when the chat's sort order is 2 and the message is not a red packet.
     */
    public final boolean isGroupSession(MessageBase msg) {
        MessageType status = msg.getStatus();
        chatLinkId = msg.getFooter();
        msgId = msg.getExtraInfo();
        ChatList ses = ChatListRepository.findChatById(chatLinkId);
        boolean ch = ses != null ? ((ses.getSortOrder() == 2 ? true : false)) : false;
        if(ses == null)
            AppLogger.error(String.format("查询不到chatLinkId为%s的会话", chatLinkId));
        return status == MessageType.redPaper ? false : (ch ? true : false);
    }

    /**
     * Reply is allowed unless the status is null, a red packet or a call. withSender stores this
     * result in canForward.
     */
    public final boolean isReplyable(MessageType status) {
        return status != null ? (status != MessageType.redPaper && status != MessageType.call ? true : false) : false;
    }

    public final void deleteMessage() {
        if (deleteChatLinkId != null && deleteMsgId != null) {
            // Operation code "1" deletes; withdraw uses "9", and pin and unpin use "12" and "13".
            BaseReq<String> req = new MsgOperReq(deleteChatLinkId, deleteMsgId, "1");
            req.setTag(this);
            req.post(new BaseResponseCallback<String>() {
                @Override
                public void onFailure(String error) {
                    // On failure the menu stays open so the user sees the error and can retry.
                    ToastHelper.showLong(error);
                }

                @Override
                public void onSuccess(String result) {
                    // The deleted message leaves the chat's list.
                    EventBus.getInstance().getBus().post(new IndexedItem(deleteItem, 1));
                    MessageActionDialog.this.dismiss();
                }
            });
        }
    }

    /**
     * When either withdraw id is null nothing is sent, and bindWithdrawButton hides the button in
     * that case. A null callback is allowed; closing any dialog is left to the callback.
     */
    public final void withdrawMessage(SuccessCallback callback) {
        if (withdrawChatLinkId != null && withdrawMsgId != null) {
            BaseReq<String> req = new MsgOperReq(withdrawChatLinkId, withdrawMsgId, "9");
            req.setTag(this);
            req.post(new BaseResponseCallback<String>() {
                @Override
                public void onFailure(String error) {
                    ToastHelper.showLong(error);
                }

                @Override
                public void onSuccess(String result) {
                    if(callback != null) {
                        callback.onSuccess();
                    }
                }
            });
        }
    }

    public MessageActionDialog withGroupMessage(MessageBase msg) {
        // Through isGroupSession this also fills chatLinkId and msgId, which pinning and adding a
        // GIF need.
        isTopEnabled = isGroupSession(msg);
        this.message = msg;
        return this;
    }

    public MessageActionDialog withSender(MessageBase msg) {
        msgFrom = msg.getExtraInfo();
        msgChatLinkId = msg.getFooter();
        canForward = isReplyable(msg.getStatus());
        return this;
    }

    public MessageActionDialog withCopyText(String copyText) {
        this.copyText = copyText;
        return this;
    }

    public MessageActionDialog withDeleteInfo(MessageBase msg) {
        deleteChatLinkId = msg.getFooter();
        deleteMsgId = msg.getExtraInfo();
        deleteItem = msg;
        return this;
    }

    public MessageActionDialog withForwardInfo(MessageBase msg) {
        // A message that cannot be forwarded leaves both forward ids null, which keeps the forward
        // button hidden.
        if (isForwardable(msg)) {
            forwardChatLinkId = msg.getFooter();
            forwardMsgId = msg.getExtraInfo();
        }
        return this;
    }

    public MessageActionDialog withTopInfo(MessageBase msg) {
        // canRevokeLocally is computed here as well, because bindTopButton needs it for group
        // chats.
        canRevokeLocally = canRevokeLocallyMessage(msg);
        isTopEnabled = isGroupSession(msg);
        // Message position 1 is read as already pinned.
        isPinned = msg.getPosition() == 1 ? true : false;
        this.message = msg;
        return this;
    }

    public MessageActionDialog withRevokeInfo(MessageBase msg) {
        isRemoteRevocable = isRemoteRevocableMessage(msg);
        canRevokeLocally = canRevokeLocallyMessage(msg);
        // The withdraw ids are stored only when at least one withdraw path applies, so otherwise
        // the withdraw button stays hidden.
        if (isRemoteRevocable || canRevokeLocally) {
            withdrawChatLinkId = msg.getFooter();
            withdrawMsgId = msg.getExtraInfo();
        }
        return this;
    }

    public MessageActionDialog withMessage(MessageBase msg) {
        this.message = msg;
        return this;
    }

    public final void bindGifButton() {
        TextView gifButton = findView(R.id.tv_add_gif);
        if (message.getStatus() == MessageType.gif) {
            gifButton.setVisibility(View.VISIBLE);
            gifButton.setOnClickListener(this::addGif);
        } else {
            gifButton.setVisibility(View.GONE);
        }
    }

    /**
     * Binds nothing; it is kept in bindView's sequence.
     */
    public final void bindPlaceholder() {
    }

    public final void bindDeleteButton() {
        TextView deleteButton = findView(R.id.tv_delete);
        // Both delete ids are needed, and both come from withDeleteInfo.
        if (deleteChatLinkId != null && deleteMsgId != null) {
            deleteButton.setVisibility(View.VISIBLE);
            deleteButton.setOnClickListener(this::onDeleteClick);
        } else {
            deleteButton.setVisibility(View.GONE);
        }
    }

    public final void bindTopButton() {
        TextView topButton = findView(R.id.tv_top);
        // The label is set even when the button ends up hidden.
        topButton.setText(isPinned ? "取消置顶" : "置顶");
        boolean isCard = message.getStatus() == MessageType.card;
        // Card messages never show the pin button. In a group chat the button also needs
        // canRevokeLocally: a group text message in a chat at position 2 stays hidden, while the
        // same message outside a group chat shows the button.
        if (isTopEnabled) {
            if (canRevokeLocally && !isCard) {
                topButton.setVisibility(View.VISIBLE);
                topButton.setOnClickListener(this::onTopClick);
            } else {
                topButton.setVisibility(View.GONE);
            }
        } else {
            if (!isCard) {
                topButton.setVisibility(View.VISIBLE);
                topButton.setOnClickListener(this::onTopClick);
            } else {
                topButton.setVisibility(View.GONE);
            }
        }
    }

    public final void bindWithdrawButton() {
        TextView withdrawButton = findView(R.id.tv_withdraw);
        // Besides the ids, the server permission setting must equal 1.
        if (withdrawChatLinkId != null && withdrawMsgId != null && HttpSettings.getPermissionRecallMessage() == 1) {
            withdrawButton.setVisibility(View.VISIBLE);
            withdrawButton.setOnClickListener(this::onWithdrawClick);
        } else {
            withdrawButton.setVisibility(View.GONE);
        }
    }

    public final void bindUploadLogButton() {
        TextView uploadLogButton = findView(R.id.tv_upload_log);
        if (logMessage != null) {
            uploadLogButton.setVisibility(View.VISIBLE);
            uploadLogButton.setOnClickListener(this::onUploadLogClick);
        } else {
            uploadLogButton.setVisibility(View.GONE);
        }
    }

    public final void bindReplyButton() {
        TextView replyButton = findView(R.id.tv_reply);
        // The reply button is always visible and clickable, whatever the message type.
        replyButton.setOnClickListener(this::onReplyClick);
    }

    public final void bindForwardButton() {
        TextView forwardButton = findView(R.id.tv_forward);
        if (forwardChatLinkId != null && forwardMsgId != null) {
            forwardButton.setVisibility(View.VISIBLE);
            forwardButton.setOnClickListener(this::onForwardClick);
        } else {
            forwardButton.setVisibility(View.GONE);
        }
    }

    public final void bindCopyButton() {
        TextView copyButton = findView(R.id.tv_copy);
        if (copyText != null) {
            copyButton.setVisibility(View.VISIBLE);
            copyButton.setOnClickListener(this::onCopyClick);
        } else {
            copyButton.setVisibility(View.GONE);
        }
    }

    public final void addGif(View v) {
        // For example, a GIF in a group chat sends type "2" with the msgId that isGroupSession
        // stored.
        String type = isTopEnabled ? "2" : "1";
        BaseReq<GifAddResp> req = new GifAddReq(type, msgId);
        req.setTag(this);
        req.post(new SimpleResponseCallback<GifAddResp>() {
            @Override
            public void onFailure(String error) {
                ToastHelper.showShort(error);
                // The menu closes on both failure and success; failure also shows the error text.
                MessageActionDialog.this.dismiss();
            }

            @Override
            public void onSuccess(GifAddResp result) {
                ToastHelper.showShort("GIF添加成功");
                // GifAddEvent carries no data; it only tells subscribers that a GIF was added.
                EventBus.getInstance().getBus().post(new GifAddEvent());
                MessageActionDialog.this.dismiss();
            }
        });
    }

    /**
     * 回复按钮的点击事件，回复指定消息
     */
    public final void onReplyClick(View v) {
        // Subscribers receive an ItemHolder that wraps the message being replied to.
        EventBus.getInstance().getBus().post(new ItemHolder(message));
        dismiss();
    }

    /**
     * 置顶按钮的点击事件，将消息置顶
     */
    public final void onTopClick(View v) {
        // chatLinkId and msgId come from isGroupSession. isPinned picks unpin ("13") or pin
        // ("12").
        BaseReq<String> req = new MsgOperReq(chatLinkId, msgId, isPinned ? "13" : "12");
        req.setTag(this);
        req.post(new BaseResponseCallback<String>() {
            @Override
            public void onFailure(String error) {
                ToastHelper.showLong(error);
            }

            @Override
            public void onSuccess(String result) {
                // isPinned is not changed after success; the toast reflects the state at the time
                // of the click.
                ToastHelper.showShort(isPinned ? "取消置顶成功" : "置顶成功");
                MessageActionDialog.this.dismiss();
            }
        });
    }

    /**
     * 上传日志按钮的点击事件，弹出确认框
     */
    public final void onUploadLogClick(View v) {
        new ConfirmDialog.ConfirmDialogBuilder("上传日志")
                .setMessage("您确定要将该消息上报服务器，以供开发人员修复BUG吗？")
                .setPositiveText("确认").setNegativeText("取消").setCallback(new ConfirmDialog.ConfirmDialogCallback() {
                    @Override
                    public void onConfirm(View v, ConfirmDialog dialog) {
                        // Confirm and cancel act the same way: each closes the confirm dialog and
                        // then the action menu.
                        dialog.dismiss();
                        MessageActionDialog.this.dismiss();
                    }

                    @Override
                    public void onCancel(View v, ConfirmDialog dialog) {
                        dialog.dismiss();
                        MessageActionDialog.this.dismiss();
                    }
                }).build().show(v.getContext());
    }

    /**
     * 撤回按钮的点击事件，撤回指定消息
     */
    public final void onWithdrawClick(View v) {
        // Remote withdraw is sent at once and closes the menu only on success. The local path
        // closes the menu first, then asks for confirmation, and withdraws only after the user
        // confirms.
        if (isRemoteRevocable) {
            withdrawMessage(this::dismiss);
        } else if (canRevokeLocally) {
            dismiss();
            // The confirm dialog is shown with the clicked view's context because this menu has
            // already been dismissed.
            new ConfirmDialog.ConfirmDialogBuilder("确定撤回该群聊消息？").setCallback(new ConfirmDialog.ConfirmDialogCallback() {
                @Override
                public void onConfirm(View v, ConfirmDialog dialog) {
                    // The confirm dialog closes only when the withdraw succeeds; a failure shows a
                    // toast and leaves it open.
                    withdrawMessage(dialog::dismiss);
                }

                @Override
                public void onCancel(View v, ConfirmDialog dialog) {
                    dialog.dismiss();
                }
            }).build().show(v.getContext());
        }
    }

    /**
     * 转发按钮的点击事件，转发指定消息
     */
    private void onForwardClick(View v) {
        // Opens the share screen with the ids stored by withForwardInfo, then closes the menu.
        ShareMsgActivity.start(activity, forwardChatLinkId, forwardMsgId);
        dismiss();
    }

    /**
     * 删除按钮的点击事件，删除指定消息
     */
    private void onDeleteClick(View v) {
        deleteMessage();
    }

    /**
     * 复制按钮的点击事件，复制文本到剪贴板
     */
    private void onCopyClick(View v) {
        // copyText is non-null here because bindCopyButton shows the button only in that case.
        StringUtils.copyToClipboard(copyText);
        dismiss();
    }

}
