/*
 * Shows a dialog for a local chat message whose media did not finish sending, and lets the user
 * retry the upload or delete the message. A retry picks one upload method from the message's
 * status. Each of these methods rebuilds a group or friend notification from msgItem and posts it
 * on the event bus so the list shows the upload in progress, then sends the upload request.
 * Results are written into the payload's FileListBean (isUploading, uploadStatus) and saved to the
 * local message store through persistFileBean. The mixed-media path uploads pending items one by
 * one on a worker thread and sends the combined message only when all succeed. bindMessage or
 * setMessage must run before the buttons are used, because every action reads msgItem.
 */
package chat.filemsg;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.http2.BaseResponseCallback;
import app.http2.TypeResolvingParser;
import app.convert.MessageConverter;
import app.chat.db.ChatMsg;
import app.event.EventBus;
import holder.IndexedItem;
import holder.MediaHolder;
import app.http.TmdHttpClient;
import httpcore.ApiClient;
import httpmodel.ApiResponse;
import httprequest.PostRequest;
import app.json.JsonUtil;
import app.log.AppLogger;
import app.message.MessageType;
import app.data.repo.ChatMessageRepository;
import app.toast.ToastHelper;
import dialog.BaseDialog;
import app.utils.MediaTypeUtils;
import app.click.SafeClickListener;
import wxfriend.MessageBase;

import com.base.chat.feature.session.group.GroupSessionActivity;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.request.FileMsgSendReq;
import com.oblaria.httpclient.model.request.UploadAudioReq;
import com.oblaria.httpclient.model.request.UploadFileReq;
import com.oblaria.httpclient.model.request.UploadImg2Req;
import com.oblaria.httpclient.model.request.UploadImgReq;
import com.oblaria.httpclient.model.request.UploadVideo2Req;
import com.oblaria.httpclient.model.request.UploadVideoReq;
import com.oblaria.httpclient.model.response.FileBean;
import com.oblaria.httpclient.model.response.FileInfoListBean;
import com.oblaria.httpclient.model.response.MediaInfo;
import com.oblaria.imclient.model.body.wx.WxFriendChatNtf;
import com.oblaria.imclient.model.body.wx.WxGroupChatNtf;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgAudio;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgFile;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgImage;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgType;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgVideo;
import com.l3uq7.d9k33.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileMsgDialog extends BaseDialog {
    /**
     * The message whose upload is retried or which is deleted; every action reads it, and the
     * upload methods change its payload's upload fields.
     */
    public MessageBase msgItem;
    /**
     * Copied from the message's extra info by bindMessage; setMessage leaves it unchanged.
     */
    public String mid;
    /**
     * Copied from the message's footer by bindMessage. The upload requests and notifications read
     * the footer directly, not this field.
     */
    public String chatLinkId;

    /**
     * Chooses group or friend notifications in every upload path and in persistFileBean.
     */
    public boolean isGroupChat;

    public FileMsgDialog(final Activity context) {
        // The decision is fixed at construction from the hosting activity's class, so the same
        // dialog instance always posts one kind of notification.
        this.isGroupChat = context instanceof GroupSessionActivity;
    }

    /**
     * Fills mid and chatLinkId as well as msgItem, unlike setMessage, and returns this so calls
     * can be chained.
     */
    public FileMsgDialog bindMessage(MessageBase item) {
        this.chatLinkId = item.getFooter();
        this.mid = item.getExtraInfo();
        this.msgItem = item;
        return this;
    }

    /**
     * Replaces only msgItem, so mid and chatLinkId keep whatever an earlier bindMessage stored.
     */
    public FileMsgDialog setMessage(MessageBase item) {
        this.msgItem = item;
        return this;
    }

    @Override
    public int getType() {
        // bindRetryListener and bindDeleteListener look up tv_local_retry and tv_local_delete in
        // this layout.
        return R.layout.tmd_session_file_msg_dialog;
    }

    @Override
    public void bindView() {
        // The base bindView runs first, then both buttons get their listeners.
        super.bindView();
        bindRetryListener();
        bindDeleteListener();
    }

    //绑定点击事件
    public final void bindRetryListener() {
        TextView tv_local_retry = (TextView) findViewById(R.id.tv_local_retry);
        tv_local_retry.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Passes the clicked view to the retry path, which ignores it and reads msgItem
                // instead.
                retryUploadByType(v);
            }
        });
    }

    public final void bindDeleteListener() {
        TextView tv_local_delete = (TextView) findViewById(R.id.tv_local_delete);
        tv_local_delete.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                sendDeleteEvent(v);
            }
        });
    }

    /**
     * 发送删除
     */
    public final void sendDeleteEvent(View v) {
        // The dialog deletes nothing itself. It posts the message wrapped in an IndexedItem with
        // the value 1 for bus subscribers to act on, then closes.
        EventBus.getInstance().getBus().post(new IndexedItem(this.msgItem, 1));
        dismiss();
    }

    /**
     * 根据消息类型重新上传
     */
    public final void retryUploadByType(View v) {
        // With no bound message the dialog stays open, because this return skips the dismiss at
        // the end.
        if (this.msgItem == null) {
            return;
        }
        // Statuses are compared by identity with the MessageType constants. A status not listed
        // here starts no upload, but the dialog is still dismissed.
        if (this.msgItem.getStatus() == MessageType.image) {
            uploadImage();
        } else if (this.msgItem.getStatus() == MessageType.video) {
            uploadVideo();
        } else if (this.msgItem.getStatus() == MessageType.imageMixVideoTxt) {
            uploadMixedMedia();
        } else if (this.msgItem.getStatus() == MessageType.audio) {
            uploadAudio();
        } else if (this.msgItem.getStatus() == MessageType.file) {
            uploadFile();
        }
        // Dismissal happens at once; the uploads started above keep running and report through
        // their callbacks and the event bus after the dialog is gone.
        dismiss();
    }

    /**
     * 仅上传文件
     */
    public final void uploadFile() {
        if (msgItem == null) {
            return;
        }
        try {
            // buildGroupNtf copies msgItem.isEnabled() into ntf.isUploading, so this must be set
            // before the notification is built for the group notification to show the upload
            // state.
            msgItem.setEnabled(true);
            MediaInfo.FileListBean target = null;
            // The notification is posted first so the list redraws the message as in progress.
            // target is the file payload it carries, and it stays null when the message's count
            // does not map to FILE.
            if (isGroupChat) {
                WxGroupChatNtf ntf = buildGroupNtf();
                target = ntf.fc;
                EventBus.getInstance().getBus().post(ntf);
            } else {
                WxFriendChatNtf ntf = buildFriendNtf();
                target = ntf.fc;
                EventBus.getInstance().getBus().post(ntf);
            }
            if (target == null) {
                return;
            }
            // Set with no isUploading check, unlike uploadImage and uploadVideo, so the request is
            // sent even for a file already marked done.
            target.uploadStatus = 1;
            final MediaInfo.FileListBean finalTarget = target;
            // The request carries the message footer as chat link id, plus the file's url, rmid
            // and uuid.
            UploadFileReq req = new UploadFileReq(msgItem.getFooter(), target.url, target.rmid, target.uuid);
            req.post(new BaseResponseCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    if (finalTarget == null) {
                        return;
                    }
                    // On success the item is marked done with status 0 and saved with false, so
                    // persistFileBean posts no further notification.
                    finalTarget.isUploading = false;
                    //表示上传完成
                    finalTarget.uploadStatus = 0;
                    persistFileBean(finalTarget, false);
                }

                @Override
                public void onFailure(String msg) {
                    ToastHelper.showShort(msg);
                    if (finalTarget == null) {
                        return;
                    }
                    // On failure isUploading stays true so a later retry picks the file up again.
                    // Status 2 marks the error, and true makes persistFileBean re-post the stored
                    // message.
                    finalTarget.isUploading = true;
                    finalTarget.uploadStatus = 2;
                    persistFileBean(finalTarget, true);
                }
            });
        } catch (Exception ex) {
            // Errors raised while building or sending the request, such as a payload cast that
            // fails or a hint that cannot be parsed, are only printed, and the message keeps its
            // earlier state.
            ex.printStackTrace();
        }
    }

    /**
     * 文字 图片 视频 上传
     */
    public final void uploadMixedMedia() {
        // Each TmdHttpClient.executeUpload call returns its response directly, so the items are uploaded
        // one after another on a single worker thread instead of the caller's thread.
        ExecutorService fixedThreadPool = Executors.newFixedThreadPool(1);
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // Collects one entry per file in list order, both fresh uploads and items already
                // uploaded. Its size is checked before the final send.
                List<FileInfoListBean> infoList = new ArrayList<>();
                msgItem.setEnabled(true);
                // Once set it stays true for the rest of the loop, so a single failed item blocks
                // the final send even if later items succeed.
                boolean isErrorHappen = false;
                MediaInfo tmp = null;
                if (isGroupChat) {
                    WxGroupChatNtf ntf = buildGroupNtf();
                    tmp = ntf.info;
                    EventBus.getInstance().getBus().post(ntf);
                } else {
                    WxFriendChatNtf ntf = buildFriendNtf();
                    tmp = ntf.info;
                    EventBus.getInstance().getBus().post(ntf);
                }
                // tmp is null when the message's count does not map to IMAGE_MIX_VIDEO, and then
                // nothing is uploaded after the notification is posted.
                if (tmp == null) {
                    return;
                }
                MediaInfo finalTmp = tmp;
                if (tmp.fileList != null) {
                    // Counts every item, pending or not, so the number in an error toast is the
                    // 1-based position in the full list. Example: the third of four items fails,
                    // the index is 2, and the toast reads 第3个上传出错 with the server message.
                    int curr_upload_index = 0;
                    for (MediaInfo.FileListBean item : tmp.fileList) {
                        // Only items still marked as uploading are sent again; the rest are reused
                        // from their stored data.
                        if (item.isUploading) {
                            ApiResponse<BaseResp<FileInfoListBean>> resp;
                            // An image or video cover path is sent with UploadImg2Req; any other
                            // path goes through UploadVideo2Req. Each call blocks this worker
                            // thread until its response arrives.
                            if (MediaTypeUtils.isImage(item.coverurl) || MediaTypeUtils.isVideo(item.coverurl)) {
                                resp = TmdHttpClient.executeUpload(new UploadImg2Req(msgItem.getFooter(), item.coverurl));
                            } else {
                                resp = TmdHttpClient.executeUpload(new UploadVideo2Req(msgItem.getFooter(), item.coverurl));
                            }
                            // Progress is set to 100 whatever the outcome, so a failed item also
                            // shows a full bar.
                            item.progress = 100;
                            // An item counts as uploaded only when the HTTP code is 200 and the
                            // body reports ok; each other case keeps it pending with status 2.
                            if (resp.getHttpCode() == 200) {
                                if (resp.getBody().isOk()) {
                                    FileInfoListBean bean = resp.getBody().getData();
                                    //将返回结果加入列表
                                    infoList.add(bean);
                                    item.isUploading = false;
                                    //表示上传完成
                                    item.uploadStatus = 0;
                                    // The server's cover, URL and sizes replace the local ones, so
                                    // the JSON saved below and the final send refer to the
                                    // uploaded copies.
                                    item.coverurl = bean.file.coverurl;
                                    item.coverwidth = bean.file.coverwidth;
                                    item.coverheight = bean.file.coverheight;
                                    item.url = bean.file.url;
                                    item.width = bean.file.width;
                                    item.height = bean.file.height;
                                } else {
                                    isErrorHappen = true;
                                    item.isUploading = true;
                                    item.uploadStatus = 2;
                                    if (finalTmp.fileList.size() > 1) {
                                        ToastHelper.showShort(String.format("第%s个上传出错 : %s", (curr_upload_index + 1), resp.getBody().getMsg()));
                                    } else {
                                        ToastHelper.showShort(resp.getBody().getMsg());
                                    }
                                }
                            } else {
                                isErrorHappen = true;
                                item.isUploading = true;
                                item.uploadStatus = 2;
                                if (finalTmp.fileList.size() > 1) {
                                    ToastHelper.showShort(String.format("第%s个上传出错 : %s", (curr_upload_index + 1), resp.getHttpMessage()));
                                } else {
                                    ToastHelper.showShort(resp.getHttpMessage());
                                }
                            }
                            //保存进度到数据中
                            ChatMsg savedMsg = ChatMessageRepository.findMessageByUuid(msgItem.getQuoteText());
                            savedMsg.sender = JsonUtil.toJson(finalTmp);
                            ChatMessageRepository.updateMessage(savedMsg);
                            if (isGroupChat) {
                                WxGroupChatNtf ntf = MessageConverter.toGroupNtf(savedMsg);
                                // Carries whether any error has happened so far, not only for this
                                // item. Example: if item one fails and item two succeeds, the
                                // notification posted after item two still has isFromLocalDb true.
                                ntf.isFromLocalDb = isErrorHappen ? true : false;
                                ntf.isUploading = true;
                                // The notification converted from the database gets the in-memory
                                // MediaInfo, so the list sees current per-item progress.
                                ntf.info = finalTmp;
                                EventBus.getInstance().getBus().post(ntf);

                            } else {
                                WxFriendChatNtf ntf = MessageConverter.toFriendNtf(savedMsg);
                                ntf.isFromLocalDb = isErrorHappen ? true : false;
                                ntf.isUploading = true;
                                ntf.info = finalTmp;
                                EventBus.getInstance().getBus().post(ntf);
                            }
                        } else {
                            //已上传的文件直接加入列表
                            infoList.add(copyToFileInfo(item));
                        }
                        curr_upload_index++;
                    } //for end

                }
                //全部上传成功后发送消息
                if (!isErrorHappen && tmp.fileList != null && tmp.fileList.size() == infoList.size()) {
                    // The request carries the footer as chat link id, the text, the message uuid,
                    // the rmid of the media set and the collected file entries.
                    FileMsgSendReq req = new FileMsgSendReq(msgItem.getFooter(),
                            true,
                            tmp.text,
                            msgItem.getQuoteText(),
                            tmp.rmid,
                            infoList);
                    // Unlike the uploads above, the final send is queued and finishes
                    // asynchronously after this task returns.
                    PostRequest<String> r = ApiClient.post(req.getUrl()).body(req.getBody());
                    r.enqueue(new TypeResolvingParser<String>() {
                        @Override
                        public void onFailure(ApiResponse<String> resp) {
                            super.onFailure(resp);
                            ToastHelper.showShort(resp.getError().getMessage());
                        }

                        @Override
                        public void onSuccess(ApiResponse<String> resp) {
                            // On success the updated MediaInfo is posted wrapped in a MediaHolder
                            // for subscribers to use.
                            EventBus.getInstance().getBus().post(new MediaHolder(finalTmp));
                        }
                    });
                }
            }
        });
        // shutdown lets the task already submitted run to the end and then stops the single
        // thread. A new pool is made on every call.
        fixedThreadPool.shutdown();
    }


    /**
     * 仅仅上传图片
     */
    public final void uploadImage() {
        if (msgItem == null) return;
        try {
            msgItem.setEnabled(true);
            MediaInfo.FileListBean target = null;
            if (isGroupChat) {
                WxGroupChatNtf ntf = buildGroupNtf();
                target = ntf.ic;
                EventBus.getInstance().getBus().post(ntf);
            } else {
                WxFriendChatNtf ntf = buildFriendNtf();
                target = ntf.ic;
                EventBus.getInstance().getBus().post(ntf);
            }
            if (target == null) {
                return;
            }
            // An image already uploaded is left alone, but the notification above has still been
            // posted.
            if (!target.isUploading) {
                return;
            }
            target.uploadStatus = 1;
            final MediaInfo.FileListBean finalTarget = target;
            // The image is sent from its coverurl together with rmid and uuid. This request goes
            // through TmdHttpClient.enqueueUpload rather than the request's own post.
            UploadImgReq imgReq = new UploadImgReq(msgItem.getFooter(),
                    target.coverurl,
                    target.rmid, target.uuid);
            TmdHttpClient.enqueueUpload(imgReq, new BaseResponseCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    if (finalTarget == null) {
                        return;
                    }
                    AppLogger.e("uploadImgOrVideoNoMerge 上传完成: " + data);
                    // Success marks the image done and saves it without a new notification.
                    // Failure below keeps it pending with status 2 and re-posts it.
                    finalTarget.isUploading = false;
                    //表示上传完成
                    finalTarget.uploadStatus = 0;
                    persistFileBean(finalTarget, false);
                }

                @Override
                public void onFailure(String msg) {
                    AppLogger.e("uploadImgOrVideoNoMerge 上传出错: " + msg);
                    ToastHelper.showLong(msg);
                    if (finalTarget == null) {
                        return;
                    }
                    finalTarget.isUploading = true;
                    finalTarget.uploadStatus = 2;
                    persistFileBean(finalTarget, true);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 仅仅上传音频
     */
    public final void uploadAudio() {
        if (msgItem == null) return;
        try {
            msgItem.setEnabled(true);
            // Follows the same steps as uploadFile, with the audio payload ac.
            MediaInfo.FileListBean target = null;
            if (isGroupChat) {
                WxGroupChatNtf ntf = buildGroupNtf();
                target = ntf.ac;
                EventBus.getInstance().getBus().post(ntf);
            } else {
                WxFriendChatNtf ntf = buildFriendNtf();
                target = ntf.ac;
                EventBus.getInstance().getBus().post(ntf);
            }
            if (target == null) {
                return;
            }
            // Like uploadFile, there is no isUploading check, so audio already marked done is sent
            // again.
            target.uploadStatus = 1;
            final MediaInfo.FileListBean finalTarget = target;
            // Audio is sent from its url, not its cover, along with rmid and uuid.
            UploadAudioReq req = new UploadAudioReq(msgItem.getFooter(), target.url, target.rmid, target.uuid);
            req.post(new BaseResponseCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    if (finalTarget == null) {
                        return;
                    }
                    finalTarget.isUploading = false;
                    finalTarget.uploadStatus = 0;
                    persistFileBean(finalTarget, false);
                }

                @Override
                public void onFailure(String msg) {
                    ToastHelper.showShort(msg);
                    if (finalTarget == null) {
                        return;
                    }
                    finalTarget.isUploading = true;
                    finalTarget.uploadStatus = 2;
                    persistFileBean(finalTarget, true);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 仅仅上传视频
     */
    public final void uploadVideo() {
        if (msgItem == null) return;
        try {
            msgItem.setEnabled(true);
            MediaInfo.FileListBean target = null;
            if (isGroupChat) {
                WxGroupChatNtf ntf = buildGroupNtf();
                target = ntf.vc;
                EventBus.getInstance().getBus().post(ntf);
            } else {
                WxFriendChatNtf ntf = buildFriendNtf();
                target = ntf.vc;
                EventBus.getInstance().getBus().post(ntf);
            }
            if (target == null) {
                return;
            }
            // Only a video still marked as uploading is sent again.
            if (!target.isUploading) {
                return;
            }
            target.uploadStatus = 1;
            final MediaInfo.FileListBean finalTarget = target;
            // The video is sent from its coverurl, with rmid and uuid, through the same
            // enqueueUpload path as images.
            UploadVideoReq imgReq = new UploadVideoReq(msgItem.getFooter(),
                    target.coverurl,
                    target.rmid, target.uuid);
            TmdHttpClient.enqueueUpload(imgReq, new BaseResponseCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    AppLogger.e("uploadImgOrVideoNoMerge 上传完成: " + data);
                    if (finalTarget == null) {
                        return;
                    }
                    finalTarget.isUploading = false;
                    //表示上传完成
                    finalTarget.isLocalUnSended = false;
                    finalTarget.isLocalUrl = false;
                    finalTarget.uploadStatus = 0;
                    persistFileBean(finalTarget, false);
                }

                @Override
                public void onFailure(String msg) {
                    AppLogger.e("uploadImgOrVideoNoMerge 上传出错: " + msg);
                    ToastHelper.showLong(msg);
                    if (finalTarget == null) {
                        return;
                    }
                    finalTarget.isUploading = true;
                    finalTarget.uploadStatus = 2;
                    persistFileBean(finalTarget, true);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * 将上传状态写回本地消息，需要时再通知界面刷新
     */
    public final void persistFileBean(MediaInfo.FileListBean finalTarget, boolean isFromLocalDb) {
        // Callers pass true after a failed upload and false after a success, so the list is
        // re-notified only on failure.
        if (finalTarget == null) {
            return;
        }
        // The stored message is found by the bean's own uuid, and only this bean's JSON is written
        // to sender. The mixed-media path stores the whole MediaInfo instead.
        ChatMsg m = ChatMessageRepository.findMessageByUuid(finalTarget.uuid);
        m.sender = JsonUtil.toJson(finalTarget);
        ChatMessageRepository.updateMessage(m);
        // The notification is converted from the stored record, so the list shows what was
        // actually saved, with isFromLocalDb marking it as coming from the database.
        if (isFromLocalDb) {
            if (isGroupChat) {
                WxGroupChatNtf ntf = MessageConverter.toGroupNtf(m);
                ntf.isFromLocalDb = true;
                EventBus.getInstance().getBus().post(ntf);
            } else {
                WxFriendChatNtf ntf = MessageConverter.toFriendNtf(m);
                ntf.isFromLocalDb = true;
                EventBus.getInstance().getBus().post(ntf);
            }
        }
    }

    /**
     * Builds a send-request entry from a local bean that is already uploaded. contenttype goes on
     * the outer object and the media details on the nested FileBean; upload state such as
     * isUploading and uploadStatus is not carried over.
     */
    public final FileInfoListBean copyToFileInfo(MediaInfo.FileListBean target) {
        FileInfoListBean info = new FileInfoListBean();
        FileBean f = new FileBean();
        info.file = f;
        info.contenttype = target.contenttype;
        f.comefrom = target.comefrom;
        f.coverheight = target.coverheight;
        f.coversize = target.coversize;
        f.coverurl = target.coverurl;
        f.coverwidth = target.coverwidth;
        f.filename = target.filename;
        f.height = target.height;
        f.size = target.size;
        f.status = target.status;
        f.title = target.title;
        f.uid = target.uid;
        f.url = target.url;
        f.width = target.width;
        f.formatedseconds = target.formatedseconds;
        f.fps = target.fps;
        f.framecount = target.framecount;
        f.seconds = target.seconds;
        return info;
    }

    /**
     * Rebuilds a friend-chat notification from the message's generic getters: title gives avatar,
     * desc gives c, footer gives chatlinkid, count gives ct, extra info gives mid and quote text
     * gives uuid.
     */
    public final WxFriendChatNtf buildFriendNtf() {
        if (msgItem == null) {
            return null;
        }
        WxFriendChatNtf ntf = new WxFriendChatNtf();
        ntf.avatar = msgItem.getTitle();
        ntf.c = msgItem.getDesc();
        ntf.chatlinkid = msgItem.getFooter();
        ntf.ct = msgItem.getCount();
        ntf.mid = msgItem.getExtraInfo();
        ntf.msgtype = msgItem.getStatus().getValue();
        ntf.nick = msgItem.getSubtitle();
        ntf.t = msgItem.getTime();
        // The hint is parsed only when it is non-empty and not the literal text "null". A
        // non-numeric hint throws NumberFormatException, which this method does not catch, so it
        // reaches the caller.
        if (!TextUtils.isEmpty(msgItem.getHint()) && !"null".equals(msgItem.getHint())) {
            ntf.uid = Integer.parseInt(msgItem.getHint());
        }
        ntf.uuid = msgItem.getQuoteText();
        ntf.isLocalUnSended = msgItem.isRevoked();
        ntf.isFromLocalDb = false;
        try {
            // The count picks the payload class. A payload of another type throws
            // ClassCastException, which is caught below and leaves that field null, so the
            // caller's target check returns early.
            final InnerMsgType resp_t = InnerMsgType.valueOf(ntf.ct);
            if (resp_t != null) {
                switch (resp_t) {
                    case IMAGE: {
                        ntf.ic = (InnerMsgImage) msgItem.getPayload();
                        if (ntf.ic != null && ntf.ic.isUploading) {
                            // Only pending items are set to status 1, so the posted notification
                            // shows them in progress while finished items keep their status.
                            ntf.ic.uploadStatus = 1;
                        }
                        break;
                    }
                    case VIDEO: {
                        ntf.vc = (InnerMsgVideo) msgItem.getPayload();
                        if (ntf.vc != null && ntf.vc.isUploading) {
                            ntf.vc.uploadStatus = 1;
                        }
                        break;
                    }
                    case AUDIO: {
                        ntf.ac = (InnerMsgAudio) msgItem.getPayload();
                        if (ntf.ac != null && ntf.ac.isUploading) {
                            ntf.ac.uploadStatus = 1;
                        }
                        break;
                    }
                    case FILE: {
                        ntf.fc = (InnerMsgFile) msgItem.getPayload();
                        if (ntf.fc != null && ntf.fc.isUploading) {
                            ntf.fc.uploadStatus = 1;
                        }
                        break;
                    }
                    case IMAGE_MIX_VIDEO: {
                        ntf.info = (MediaInfo) msgItem.getPayload();
                        if (ntf.info != null) {
                            // The file list is not null-checked. A null list throws here and is
                            // caught below, leaving info set but no statuses changed.
                            for (MediaInfo.FileListBean bean : ntf.info.fileList) {
                                if (bean.isUploading) {
                                    bean.uploadStatus = 1;
                                }
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // A reply is copied when present, and any exception from reading it is ignored so the
        // notification is still returned.
        try {
            if (msgItem.getReplyMessage() != null) {
                ntf.replyMsg = msgItem.getReplyMessage();
            }
        } catch (Exception ex) {
        }
        return ntf;
    }

    /**
     * Mirrors buildFriendNtf for group chats, with these differences: the hint goes to f, mid is
     * parsed as a Long, msgtype is not set, and isUploading is copied from msgItem.isEnabled().
     */
    public final WxGroupChatNtf buildGroupNtf() {
        if (msgItem == null) {
            return null;
        }
        WxGroupChatNtf ntf = new WxGroupChatNtf();
        ntf.avatar = msgItem.getTitle();
        ntf.c = msgItem.getDesc();
        ntf.chatlinkid = msgItem.getFooter();
        ntf.ct = msgItem.getCount();
        if (!TextUtils.isEmpty(msgItem.getHint()) && !"null".equals(msgItem.getHint())) {
            ntf.f = Integer.parseInt(msgItem.getHint());
        }
        // Extra info is parsed only when non-empty and not "null"; otherwise mid keeps its
        // default. A non-numeric value throws NumberFormatException to the caller.
        if (!TextUtils.isEmpty(msgItem.getExtraInfo()) && !"null".equals(msgItem.getExtraInfo())) {
            ntf.mid = Long.valueOf(msgItem.getExtraInfo());
        }
        ntf.nick = msgItem.getSubtitle();
        ntf.t = msgItem.getTime();
        ntf.uuid = msgItem.getQuoteText();
        ntf.isLocalUnSended = msgItem.isRevoked();
        ntf.isUploading = msgItem.isEnabled();
        ntf.isLocalUnSended = msgItem.isRevoked();
        ntf.isFromLocalDb = false;
        try {
            // Uses the same payload selection as the friend path: the count picks the payload
            // class, pending items get status 1, and cast or null-list errors are caught and
            // printed.
            final InnerMsgType resp_t = InnerMsgType.valueOf(ntf.ct);
            if (resp_t != null) {
                switch (resp_t) {
                    case IMAGE: {
                        ntf.ic = (InnerMsgImage) msgItem.getPayload();
                        if (ntf.ic != null && ntf.ic.isUploading) {
                            ntf.ic.uploadStatus = 1;
                        }
                        break;
                    }
                    case VIDEO: {
                        ntf.vc = (InnerMsgVideo) msgItem.getPayload();
                        if (ntf.vc != null && ntf.vc.isUploading) {
                            ntf.vc.uploadStatus = 1;
                        }
                        break;
                    }
                    case AUDIO: {
                        ntf.ac = (InnerMsgAudio) msgItem.getPayload();
                        if (ntf.ac != null && ntf.ac.isUploading) {
                            ntf.ac.uploadStatus = 1;
                        }
                        break;
                    }
                    case FILE: {
                        ntf.fc = (InnerMsgFile) msgItem.getPayload();
                        if (ntf.fc != null && ntf.fc.isUploading) {
                            ntf.fc.uploadStatus = 1;
                        }
                        break;
                    }
                    case IMAGE_MIX_VIDEO: {
                        ntf.info = (MediaInfo) msgItem.getPayload();
                        if (ntf.info != null) {
                            for (MediaInfo.FileListBean bean : ntf.info.fileList) {
                                if (bean.isUploading) {
                                    bean.uploadStatus = 1;
                                }
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            if (msgItem.getReplyMessage() != null) {
                ntf.replyMsg = msgItem.getReplyMessage();
            }
        } catch (Exception ex) {
        }
        return ntf;
    }

}
