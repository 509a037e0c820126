/*
 * Sends files, images and videos into a chat by first writing a local placeholder message and then
 * uploading. Single items go through addFileMessage or addPhotoMessage, which build a FileListBean
 * and hand it to saveAndSendNtf to store and broadcast a group or friend notification. The upload
 * callback then updates that bean and calls saveFileMessage, which rewrites the stored row found
 * by uuid. sendMediaMessage instead builds one combined message for a batch, uploads each item in
 * turn on a worker thread, and only sends the final message when every upload succeeded.
 * sendGroupMessage is a separate one-shot upload shown behind a loading dialog.
 */
package app.upload;

import android.app.Activity;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.request.FileMsgSendReq;
import com.oblaria.httpclient.model.request.GroupSendReq;
import com.oblaria.httpclient.model.request.UploadFileReq;
import com.oblaria.httpclient.model.request.UploadImg2Req;
import com.oblaria.httpclient.model.request.UploadImgReq;
import com.oblaria.httpclient.model.request.UploadVideo2Req;
import com.oblaria.httpclient.model.request.UploadVideoReq;
import com.oblaria.httpclient.model.response.FileInfoListBean;
import com.oblaria.httpclient.model.response.MediaInfo;
import com.oblaria.imclient.model.body.wx.WxFriendChatNtf;
import com.oblaria.imclient.model.body.wx.WxGroupChatNtf;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgAudio;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgFile;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgImage;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgType;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgVideo;
import com.oblaria.imclient.model.body.wx.msg.ReplyMessage;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import app.chat.db.ChatMsg;
import app.common2.FileDownloadHelper;
import app.convert.MessageConverter;
import app.data.repo.ChatMessageRepository;
import app.dialog.LoadingDialog;
import app.event.EventBus;
import app.event.GroupSendSuccessEvent;
import app.http.TmdHttpClient;
import httpmodel.ApiResponse;
import httpmodel.UploadProgress;
import httpbase.HttpResult;
import app.http2.BaseResponseCallback;
import app.http2.SimpleResponseCallback;
import app.http3.HttpSettings;
import app.log.AppLogger;
import app.utils.MediaTypeUtils;
import app.toast.ToastHelper;
import app.json.JsonUtil;
import holder.ItemHolder;
import holder.MediaHolder;
import wxfriend.MessageBase;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The upload paths share one bean state convention: uploadStatus is 1 while pending, 0 after
 * success and 2 after a failure. saveFileMessage and the batch loop persist whatever the bean
 * holds at that moment.
 */
public class UploadPresenter extends UploadPresenterBase {

    /**
     * Creates its own UploadModel with the shared-prefs flag off; callers only supply the view.
     */
    public UploadPresenter(UploadView uploadView) {
        super(new UploadModel(false), uploadView);
    }

    /**
     * Uploads one generic file under content type 3. The placeholder's uuid is sent with the
     * upload request, so the request carries the same key as the stored row.
     */
    public void uploadFile(final String chatlinkid, final String path, final MessageBase replyItem, final boolean isGroupChat) {
        String extraInfo = null;
        if (replyItem != null) {
            extraInfo = replyItem.getExtraInfo();
        }
        // The placeholder is stored and broadcast synchronously before the request is queued, so
        // the item appears in the chat while it uploads.
        final MediaInfo.FileListBean fileBean = addFileMessage(chatlinkid, path, replyItem, isGroupChat, 3);
        // When replying, an ItemHolder wrapping null is posted on the bus after the placeholder
        // exists.
        if (replyItem != null) {
            EventBus.getInstance().getBus().post(new ItemHolder(null));
        }
        // 上传多媒体
        UploadFileReq uploadReq = new UploadFileReq(chatlinkid, path, extraInfo, fileBean.uuid);
        TmdHttpClient.enqueueUpload(uploadReq, new BaseResponseCallback<String>() {
            @Override
            public void onRequest(HttpResult<BaseResp<String>, ? extends HttpResult> result) {
                super.onRequest(result);
                // Only logs here; unlike sendGroupMessage, no loading dialog is shown for chat
                // uploads.
                AppLogger.log("正在上传中...");
            }

            @Override
            public void onFailure(String msg) {
                AppLogger.log("上传出错: " + msg);
                ToastHelper.showLong(msg);

                // Failure leaves the bean flagged as uploading but sets status 2. saveFileMessage
                // is asked to re-broadcast, so the chat redraws the item from the stored row.
                fileBean.isUploading = true;
                fileBean.uploadStatus = 2;

                saveFileMessage(fileBean, isGroupChat, true);
            }

            @Override
            public void onSuccess(String s) {
                AppLogger.log("上传完成: " + s);

                // Success clears the uploading flag and sets status 0. The row is rewritten, but
                // no notification is posted from saveFileMessage.
                fileBean.isUploading = false;
                fileBean.uploadStatus = 0;
                saveFileMessage(fileBean, isGroupChat, false);
            }
        });
    }

    /**
     * Uploads one file without creating a local placeholder. For group chats the path goes into
     * the later constructor slot with type "2". Otherwise the path goes into the second slot with
     * type "1" and the later slot stays null. The request is tagged with this presenter.
     */
    public void sendGroupMessage(final String groupId, String path, String fileName, String filePath, String fileType,boolean isGroupChat) {
        BaseReq sendReq;
        if(isGroupChat){
            sendReq = new GroupSendReq(groupId, null, fileName, filePath, fileType, "2", path, null);
        }else {
            sendReq = new GroupSendReq(groupId, path, fileName, filePath, fileType, "1", null, null);
        }
        sendReq.setTag(this);

        // Progress updates are only logged, and onComplete adds nothing to the base handling.
        TmdHttpClient.enqueueUpload(sendReq, new BaseResponseCallback<String>() {
            @Override
            public void onUploadProgress(UploadProgress uploadProgress) {
                super.onUploadProgress(uploadProgress);
                AppLogger.log("uploadProgress: " + uploadProgress);
            }

            @Override
            public void onComplete(ApiResponse<BaseResp<String>> response) {
                super.onComplete(response);
            }

            @Override
            public void onRequest(HttpResult<BaseResp<String>, ? extends HttpResult> result) {
                super.onRequest(result);
                AppLogger.log("正在上传中...");
                // The loading dialog is shown when the upload starts and is dismissed when it
                // ends.
                showLoading();
            }

            @Override
            public void onFailure(String msg) {
                AppLogger.log("上传出错: " + msg);
                ToastHelper.showLong(msg);

                // Failure shows the message as a long toast and closes the dialog opened in
                // onRequest.
                dismissLoading();
            }

            @Override
            public void onSuccess(String s) {
                AppLogger.log("上传完成: " + s);

                dismissLoading();

                // A GroupSendSuccessEvent(true) is posted on the event bus before the short toast.
                EventBus.getInstance().getBus().post(new GroupSendSuccessEvent(true));
                ToastHelper.showShort("发送成功");
            }
        });
    }

    /**
     * Counterpart to showLoading, calling the static LoadingDialog dismiss.
     */
    public final void dismissLoading() {
        LoadingDialog.dismiss();
    }

    /**
     * Writes the bean's current state into the stored message found by the bean's uuid,
     * serialising the whole bean into the row's sender field. A null bean is ignored. Only when
     * isUploadError is true is the row converted back into a group or friend notification, marked
     * as coming from the local database, and posted so the chat redraws it.
     */
    public final void saveFileMessage(MediaInfo.FileListBean fileBean, boolean isGroupChat, boolean isUploadError) {
        if (fileBean == null) {
            return;
        }

        // The lookup depends on the row saved earlier by saveAndSendNtf under the same uuid.
        ChatMsg msg = ChatMessageRepository.findMessageByUuid(fileBean.uuid);
        msg.sender = JsonUtil.toJson(fileBean);

        ChatMessageRepository.updateMessage(msg);

        if (isUploadError) {
            if (isGroupChat) {
                WxGroupChatNtf ntf = MessageConverter.toGroupNtf(msg);
                ntf.isFromLocalDb = true;
                EventBus.getInstance().getBus().post(ntf);
            } else {
                WxFriendChatNtf ntf = MessageConverter.toFriendNtf(msg);
                ntf.isFromLocalDb = true;
                EventBus.getInstance().getBus().post(ntf);
            }
        }
    }

    /**
     * Builds the placeholder bean for a local file, then stores and broadcasts it before any
     * upload starts. The bean starts with status 1, flagged as uploading and unsent, index 0, and
     * the local path as both url and cover. The icon type comes from the file name and the size
     * from the file on disk.
     */
    public final MediaInfo.FileListBean addFileMessage(final String chatlinkid, final String path,
                                                  final MessageBase replyItem, final boolean isGroupChat, int contentType) {
        String extraInfo = null;
        if (replyItem != null) {
            extraInfo = replyItem.getExtraInfo();
        }
        File file = new File(path);
        // A fresh random UUID string ties together the bean, the stored row and the later upload
        // request.
        String uuid = java.util.UUID.randomUUID().toString();

        MediaInfo.FileListBean fileSt = new MediaInfo.FileListBean();
        fileSt.contenttype = contentType;
        fileSt.coverurl = path;
        fileSt.filename = file.getName();
        fileSt.url = path;
        fileSt.isUploading = true;
        fileSt.uploadStatus = 1;
        fileSt.createTime = System.currentTimeMillis();
        fileSt.uuid = uuid;
        fileSt.index = 0;
        fileSt.isLocalUrl = true;
        fileSt.isLocalUnSended = true;
        // rmid holds the replied message's extra info, or null when there is no reply.
        fileSt.rmid = extraInfo;
        fileSt.fileicontype = FileDownloadHelper.INSTANCE.getFileType(file.getName());
        // File.length returns 0 for a path that does not exist, so a bad path gives size 0 rather
        // than an exception.
        fileSt.size = file.length();
        saveAndSendNtf(chatlinkid, replyItem, isGroupChat, contentType, uuid, fileSt);

        return fileSt;
    }

    /**
     * Wraps the bean into a group or friend notification, stores it, and posts it on the event bus
     * so the chat shows the pending item. The bean is serialised into c and, depending on the
     * content type, also parsed back into the matching typed field. Sender avatar, id and nick
     * come from HttpSettings.
     */
    public final void saveAndSendNtf(String chatlinkid, MessageBase replyItem,
                                boolean isGroupChat, int contentType, String uuid, MediaInfo.FileListBean fileSt) {
        if (isGroupChat) {
            WxGroupChatNtf groupChatNtf = new WxGroupChatNtf();
            groupChatNtf.avatar = HttpSettings.getAvatar();
            groupChatNtf.c = JsonUtil.toJson(fileSt);
            groupChatNtf.ct = contentType;
            groupChatNtf.actflag = 2;
            groupChatNtf.sendbysys = 2;
            groupChatNtf.f = (int)HttpSettings.getCurrUserId();
            groupChatNtf.nick = HttpSettings.getCurrUserNick();
            groupChatNtf.isLocalUnSended = true;
            groupChatNtf.chatlinkid = chatlinkid;
            groupChatNtf.uuid = uuid;
            groupChatNtf.d = (byte) 2;
            groupChatNtf.t = System.currentTimeMillis();
            // 按类型解析消息内容
            try {
                // valueOf maps the numeric ct to an enum. A null result or a type without a case
                // leaves every typed field unset.
                InnerMsgType innerMsgType = InnerMsgType.valueOf(groupChatNtf.ct);
                if (innerMsgType != null) {
                    switch (innerMsgType) {
                        case FILE:
                            groupChatNtf.fc = JsonUtil.fromJson(groupChatNtf.c, InnerMsgFile.class);
                            break;
                        case IMAGE_MIX_VIDEO:
                            groupChatNtf.info = JsonUtil.fromJson(groupChatNtf.c, MediaInfo.class);
                            break;
                        case IMAGE:
                            groupChatNtf.ic = JsonUtil.fromJson(groupChatNtf.c, InnerMsgImage.class);
                            break;
                        case VIDEO:
                            groupChatNtf.vc = JsonUtil.fromJson(groupChatNtf.c, InnerMsgVideo.class);
                            break;
                        case AUDIO:
                            groupChatNtf.ac = JsonUtil.fromJson(groupChatNtf.c, InnerMsgAudio.class);
                            break;
                        default:
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 回复内容
            groupChatNtf.replyMsg = buildReplyMessage(replyItem);

            // The row is stored under the same uuid that saveFileMessage later uses to find it.
            ChatMessageRepository.saveGroupChatNtf(groupChatNtf);

            EventBus.getInstance().getBus().post(groupChatNtf);
        } else {
            WxFriendChatNtf wxFriendChatNtf = new WxFriendChatNtf();
            wxFriendChatNtf.avatar = HttpSettings.getAvatar();
            wxFriendChatNtf.c = JsonUtil.toJson(fileSt);
            // The friend branch mirrors the group branch. The differences are that the sender id
            // goes in uid instead of f, it sets msgtype and read/red flags, and it sets no d
            // field.
            wxFriendChatNtf.ct = contentType;
            wxFriendChatNtf.actflag = 2;
            wxFriendChatNtf.sendbysys = 2;
            wxFriendChatNtf.uid = (int)HttpSettings.getCurrUserId();
            wxFriendChatNtf.nick = HttpSettings.getCurrUserNick();
            wxFriendChatNtf.isLocalUnSended = true;
            wxFriendChatNtf.chatlinkid = chatlinkid;
            wxFriendChatNtf.uuid = uuid;
            wxFriendChatNtf.msgtype = 1;
            wxFriendChatNtf.readflag = 2;
            wxFriendChatNtf.redflag = 2;
            wxFriendChatNtf.t = System.currentTimeMillis();

            // 按类型解析消息内容
            try {
                InnerMsgType innerMsgType = InnerMsgType.valueOf(wxFriendChatNtf.ct);
                if (innerMsgType != null) {
                    switch (innerMsgType) {
                        case FILE:
                            wxFriendChatNtf.fc = JsonUtil.fromJson(wxFriendChatNtf.c, InnerMsgFile.class);
                            break;
                        case IMAGE_MIX_VIDEO:
                            wxFriendChatNtf.info = JsonUtil.fromJson(wxFriendChatNtf.c, MediaInfo.class);
                            break;
                        case IMAGE:
                            wxFriendChatNtf.ic = JsonUtil.fromJson(wxFriendChatNtf.c, InnerMsgImage.class);
                            break;
                        case VIDEO:
                            wxFriendChatNtf.vc = JsonUtil.fromJson(wxFriendChatNtf.c, InnerMsgVideo.class);
                            break;
                        case AUDIO:
                            wxFriendChatNtf.ac = JsonUtil.fromJson(wxFriendChatNtf.c, InnerMsgAudio.class);
                            break;
                        default:
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            wxFriendChatNtf.replyMsg = buildReplyMessage(replyItem);

            ChatMessageRepository.saveFriendChatNtf(wxFriendChatNtf);

            EventBus.getInstance().getBus().post(wxFriendChatNtf);
        }

        // Runs for both branches whenever a reply was attached, after the new notification has
        // been posted.
        if (replyItem != null) {
            EventBus.getInstance().getBus().post(new ItemHolder(null));
        }
    }

    /**
     * Copies the replied message into a ReplyMessage field by field, using the mapping in the
     * code: title to avatar, count to ct, desc to content, extra info to id and subtitle to nick.
     * Returns null when there is no reply.
     */
    public final ReplyMessage buildReplyMessage(MessageBase replyItem) {
        ReplyMessage replyMessage = null;
        if (replyItem != null) {
            replyMessage = new ReplyMessage();
            replyMessage.setAvatar(replyItem.getTitle());
            replyMessage.setCt(replyItem.getCount());
            replyMessage.setContent(replyItem.getDesc());
            replyMessage.setId(replyItem.getExtraInfo());
            replyMessage.setNick(replyItem.getSubtitle());
            // Concatenating with an empty string turns the time into its text form, for example
            // 1500 becomes "1500".
            replyMessage.setTime(replyItem.getTime() + "");
        }
        return replyMessage;
    }

    /**
     * Shows the upload dialog on the view's activity, and does nothing when the view or its
     * activity is null.
     */
    public final void showLoading() {
        if (getView() != null) {
            Activity activity = getView().getActivity();
            if (activity != null) {
                LoadingDialog.show(activity, "上传中...");
            }
        }
    }

    /**
     * Uploads each picked item as its own message, queuing one asynchronous request per item.
     * Images and GIFs get content type 6 and an image request; anything else is treated as video
     * with type 5. Each item gets its own placeholder and uuid, so picking two items produces two
     * separate chat messages.
     */
    public void uploadPhotos(String chatlinkid, ArrayList<Photo> resultPhotos, MessageBase replyItem, boolean isGroupChat) {
        String extraInfo = null;
        if (replyItem != null) {
            extraInfo = replyItem.getExtraInfo();
        }
        for (Photo photo : resultPhotos) {
            if (MediaTypeUtils.isImage(photo.path) || MediaTypeUtils.isGif(photo.path)) {
                // 上传图片不合并
                final MediaInfo.FileListBean fileBean = addPhotoMessage(chatlinkid, photo, replyItem, isGroupChat, 6);
                UploadImgReq uploadImgReq = new UploadImgReq(chatlinkid, photo.path, extraInfo, fileBean.uuid);
                TmdHttpClient.enqueueUpload(uploadImgReq, new BaseResponseCallback<String>() {
                    @Override
                    public void onFailure(String msg) {
                        AppLogger.log("uploadImgOrVideoNoMerge 上传出错: " + msg);
                        ToastHelper.showLong(msg);

                        // Failure works as in uploadFile: the bean is set to status 2 and the item
                        // is re-broadcast through saveFileMessage.
                        fileBean.isUploading = true;
                        fileBean.uploadStatus = 2;
                        saveFileMessage(fileBean, isGroupChat, true);
                    }

                    @Override
                    public void onSuccess(String s) {
                        AppLogger.log("uploadImgOrVideoNoMerge 上传完成: " + s);

                        fileBean.isUploading = false;
                        fileBean.uploadStatus = 0;
                        saveFileMessage(fileBean, isGroupChat, false);
                        // After a successful upload with a reply, the ItemHolder is posted again,
                        // in addition to the one from saveAndSendNtf.
                        if (replyItem != null) {
                            EventBus.getInstance().getBus().post(new ItemHolder(null));
                        }
                    }
                });
            } else {
                // 上传视频不合并
                final MediaInfo.FileListBean fileBean = addPhotoMessage(chatlinkid, photo, replyItem, isGroupChat, 5);
                // Follows the same flow as the image branch, only with a video request and type 5.
                UploadVideoReq uploadVideoReq = new UploadVideoReq(chatlinkid, photo.path, extraInfo, fileBean.uuid);
                TmdHttpClient.enqueueUpload(uploadVideoReq, new BaseResponseCallback<String>() {
                    @Override
                    public void onFailure(String msg) {
                        AppLogger.log("uploadImgOrVideoNoMerge 上传出错: " + msg);
                        ToastHelper.showLong(msg);

                        fileBean.isUploading = true;
                        fileBean.uploadStatus = 2;
                        saveFileMessage(fileBean, isGroupChat, true);
                    }

                    @Override
                    public void onSuccess(String s) {
                        AppLogger.log("uploadImgOrVideoNoMerge 上传完成: " + s);

                        fileBean.isUploading = false;
                        fileBean.uploadStatus = 0;
                        saveFileMessage(fileBean, isGroupChat, false);

                        if (replyItem != null) {
                            EventBus.getInstance().getBus().post(new ItemHolder(null));
                        }
                    }
                });
            }
        }
    }

    /**
     * Builds the placeholder for one picked media item, like addFileMessage but taking name and
     * path from the Photo and setting no size or icon type. The bean's contenttype is worked out
     * again from the path: 6 for images and GIFs, 5 otherwise. The contentType argument goes to
     * the notification's ct, and uploadPhotos passes the matching value.
     */
    public final MediaInfo.FileListBean addPhotoMessage(final String chatlinkid, Photo photo,
                                                   final MessageBase replyItem, final boolean isGroupChat, int contentType) {
        String extraInfo = null;
        if (replyItem != null) {
            extraInfo = replyItem.getExtraInfo();
        }
        String uuid = java.util.UUID.randomUUID().toString();

        MediaInfo.FileListBean fileSt = new MediaInfo.FileListBean();
        int contentValue = -1;
        if (MediaTypeUtils.isImage(photo.path) || MediaTypeUtils.isGif(photo.path)) {
            contentValue = 6;
        } else {
            contentValue = 5;
        }
        fileSt.contenttype = contentValue;
        fileSt.coverurl = photo.path;
        fileSt.filename = photo.name;
        fileSt.url = photo.path;
        fileSt.isUploading = true;
        fileSt.uploadStatus = 1;
        fileSt.createTime = System.currentTimeMillis();
        fileSt.uuid = uuid;
        fileSt.index = 0;
        fileSt.isLocalUrl = true;
        fileSt.isLocalUnSended = true;
        fileSt.rmid = extraInfo;
        saveAndSendNtf(chatlinkid, replyItem, isGroupChat, contentType, uuid, fileSt);

        return fileSt;
    }

    /**
     * Sends several media items as one combined message with ct 8. A worker thread first stores
     * and posts a placeholder whose MediaInfo lists every item under one shared uuid. It then
     * uploads the items one at a time, updating and re-posting the message after each. The final
     * FileMsgSendReq is only queued when no item failed. The call returns at once; all of this
     * runs on the worker thread.
     */
    public void sendMediaMessage(final String chatlinkid, final ArrayList<Photo> resultPhotos, String changeText, MessageBase replyItem, boolean isGroupChat) {
        final String text = changeText;
        // A new single-thread pool is created per call. Calling shutdown right after execute still
        // lets the submitted task run to completion, and the thread ends afterwards.
        ExecutorService fixedThreadPool = Executors.newFixedThreadPool(1);
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // Declared outside the try so the catch block can mark unfinished items and
                // persist the state.
                final MediaInfo mediaInfo = new MediaInfo();
                try {
                    MessageBase replyItemSt = replyItem;
                    String extraInfo = null;
                    if (replyItemSt != null) {
                        extraInfo = replyItemSt.getExtraInfo();
                    }
                    final ArrayList<MediaInfo.FileListBean> fileList = new ArrayList<MediaInfo.FileListBean>();
                    // One uuid is shared by the MediaInfo, every item and the stored row, so the
                    // row can be found again after each upload.
                    String uuid = java.util.UUID.randomUUID().toString();

                    mediaInfo.isLocalUnSended = true;
                    mediaInfo.text = text;
                    mediaInfo.fileList = fileList;
                    mediaInfo.uuid = uuid;
                    mediaInfo.rmid = extraInfo;
                    // index records each item's position; for example, three photos get 0, 1 and
                    // 2. This matches the order in which fileList.get(i) reads them in the upload
                    // loop.
                    int index = 0;
                    for (Photo photo : resultPhotos) {
                        MediaInfo.FileListBean fileSt = new MediaInfo.FileListBean();
                        int contentValue = -1;
                        if (MediaTypeUtils.isImage(photo.path) || MediaTypeUtils.isGif(photo.path)) {
                            contentValue = 6;
                        } else {
                            contentValue = 5;
                        }
                        fileSt.contenttype = contentValue;
                        fileSt.coverurl = photo.path;
                        fileSt.filename = photo.name;
                        fileSt.url = photo.path;
                        fileSt.isUploading = true;
                        fileSt.uploadStatus = 1;
                        fileSt.createTime = mediaInfo.createTime;
                        fileSt.uuid = uuid;
                        fileSt.index = index;

                        fileList.add(fileSt);
                        index += 1;
                    }

                    if (isGroupChat) {
                        WxGroupChatNtf groupChatNtf = new WxGroupChatNtf();
                        groupChatNtf.avatar = HttpSettings.getAvatar();
                        groupChatNtf.c = JsonUtil.toJson(mediaInfo);
                        // info carries the MediaInfo object directly, so listeners do not have to
                        // parse c.
                        groupChatNtf.ct = 8;
                        groupChatNtf.actflag = 2;
                        groupChatNtf.sendbysys = 2;
                        groupChatNtf.f = (int)HttpSettings.getCurrUserId();
                        groupChatNtf.nick = HttpSettings.getCurrUserNick();
                        groupChatNtf.isLocalUnSended = true;
                        groupChatNtf.chatlinkid = chatlinkid;
                        groupChatNtf.uuid = uuid;
                        groupChatNtf.t = System.currentTimeMillis();
                        // 回复
                        groupChatNtf.replyMsg = buildReplyMessage(replyItem);
                        groupChatNtf.info = mediaInfo;

                        ChatMessageRepository.saveGroupChatNtf(groupChatNtf);

                        EventBus.getInstance().getBus().post(groupChatNtf);
                    } else {
                        WxFriendChatNtf ntf = new WxFriendChatNtf();
                        ntf.avatar = HttpSettings.getAvatar();
                        ntf.c = JsonUtil.toJson(mediaInfo);
                        ntf.ct = 8;
                        ntf.actflag = 2;
                        ntf.sendbysys = 2;
                        ntf.uid = (int)HttpSettings.getCurrUserId();
                        ntf.nick = HttpSettings.getCurrUserNick();
                        ntf.isLocalUnSended = true;
                        ntf.chatlinkid = chatlinkid;
                        ntf.uuid = uuid;
                        ntf.t = System.currentTimeMillis();
                        ntf.info = mediaInfo;
                        // 回复
                        ntf.replyMsg = buildReplyMessage(replyItem);
                        ChatMessageRepository.saveFriendChatNtf(ntf);

                        EventBus.getInstance().getBus().post(ntf);
                    }

                    if (replyItem != null) {
                        EventBus.getInstance().getBus().post(new ItemHolder(null));
                    }

                    // 逐个上传
                    ArrayList<FileInfoListBean> fileInfoList = new ArrayList<>();
                    int i = 0;
                    boolean isUploadError = false;
                    // Uploads run one after another in pick order, and a failed item does not stop
                    // later items from being uploaded.
                    for (Photo photo : resultPhotos) {
                        ApiResponse<BaseResp<FileInfoListBean>> response = null;
                        if (MediaTypeUtils.isImage(photo.path) || MediaTypeUtils.isGif(photo.path)) {
                            // executeUpload returns the response directly, so each upload finishes
                            // before the next one starts.
                            response = TmdHttpClient.executeUpload(
                                    new UploadImg2Req(chatlinkid, photo.path));
                        } else {
                            response = TmdHttpClient.executeUpload(
                                    new UploadVideo2Req(chatlinkid, photo.path));
                        }

                        MediaInfo.FileListBean fileSt = fileList.get(i);
                        // Progress is set to 100 for each item once its request returns, whether
                        // it succeeded or not.
                        fileSt.progress = 100;
                        // An item counts as uploaded only with HTTP 200 and a body reporting ok.
                        // In that case the server's urls and dimensions replace the local path and
                        // the file info is collected for the final send.
                        if (response.getHttpCode() == 200) {
                            if (response.getBody().isOk()) {
                                FileInfoListBean fileInfoListBean = response.getBody().getData();
                                fileInfoList.add(fileInfoListBean);

                                fileSt.isUploading = false;
                                fileSt.uploadStatus = 0;
                                fileSt.coverurl = fileInfoListBean.file.coverurl;
                                fileSt.coverwidth = fileInfoListBean.file.coverwidth;
                                fileSt.coverheight = fileInfoListBean.file.coverheight;
                                fileSt.url = fileInfoListBean.file.url;
                                fileSt.width = fileInfoListBean.file.width;
                                fileSt.height = fileInfoListBean.file.height;
                            } else {
                                fileSt.isUploading = true;
                                fileSt.uploadStatus = 2;
                                isUploadError = true;
                                // With several items, the toast is prefixed with the one-based
                                // position i + 1. For example, a failure on the second of three
                                // items shows 2 before the server message; a single item shows the
                                // message alone.
                                if (resultPhotos.size() > 1) {
                                    ToastHelper.showShort("第" + (i + 1) + "个上传出错 : " + response.getBody().getMsg());
                                } else {
                                    ToastHelper.showShort(response.getBody().getMsg());
                                }
                            }
                        } else {
                            fileSt.isUploading = true;
                            fileSt.uploadStatus = 2;
                            isUploadError = true;
                            if (resultPhotos.size() > 1) {
                                ToastHelper.showShort("第" + (i + 1) + "个上传出错 : " + response.getHttpMessage());
                            } else {
                                ToastHelper.showShort(response.getHttpMessage());
                            }
                        }
                        // 修改本地消息
                        ChatMsg msg = ChatMessageRepository.findMessageByUuid(uuid);
                        // The whole MediaInfo, including items not yet uploaded, is written back
                        // after every item, so the stored row reflects progress so far.
                        msg.sender = JsonUtil.toJson(mediaInfo);
                        ChatMessageRepository.updateMessage(msg);

                        if (isGroupChat) {
                            WxGroupChatNtf groupChatNtf = MessageConverter.toGroupNtf(msg);
                            // isUploadError is never reset inside the loop. Once one item fails,
                            // every later post also carries isFromLocalDb set to true.
                            groupChatNtf.isFromLocalDb = isUploadError;
                            // isUploading is set on every in-loop post, including the one after
                            // the last item.
                            groupChatNtf.isUploading = true;
                            groupChatNtf.info = mediaInfo;
                            EventBus.getInstance().getBus().post(groupChatNtf);
                        } else {
                            WxFriendChatNtf wxFriendChatNtf = MessageConverter.toFriendNtf(msg);
                            wxFriendChatNtf.isFromLocalDb = isUploadError;
                            wxFriendChatNtf.isUploading = true;
                            wxFriendChatNtf.info = mediaInfo;
                            EventBus.getInstance().getBus().post(wxFriendChatNtf);
                        }
                        i += 1;
                    }

                    // 全部成功才调用发送消息接口
                    if (isUploadError) {
                        return;
                    }
                    // Also skips the send if the number of server results differs from the number
                    // of items, for example 3 items but 2 results.
                    if (mediaInfo.fileList.size() != fileInfoList.size()) {
                        return;
                    }

                    // The final send carries the collected server file infos in upload order, plus
                    // the caption, uuid and reply extra info.
                    TmdHttpClient.enqueuePostBody(
                            new FileMsgSendReq(chatlinkid, true,
                                    text, uuid, extraInfo, fileInfoList),
                            new SimpleResponseCallback<String>() {
                                @Override
                                public void onFailure(String msg) {
                                    super.onFailure(msg);
                                    ToastHelper.showShort(msg);
                                }

                                @Override
                                public void onSuccess(String data) {
                                    super.onSuccess(data);

                                    // 刷新显示
                                    EventBus.getInstance().getBus().post(new MediaHolder(mediaInfo));
                                }
                            });
                } catch(Exception e) {
                    // Any exception thrown above lands here. Items still at status 1 are switched
                    // to status 2, items that already finished keep their state, and the row is
                    // rewritten and re-posted as coming from the local database.
                    e.printStackTrace();
                    ToastHelper.showShort("上传出错");
                    try {
                        if (mediaInfo.fileList != null) {
                            for (MediaInfo.FileListBean fileSt : mediaInfo.fileList) {
                                if (fileSt.uploadStatus == 1) {
                                    fileSt.isUploading = true;
                                    fileSt.uploadStatus = 2;
                                }
                            }
                        }
                        // mediaInfo.uuid is still null if the failure happened before it was
                        // assigned, and then no row is looked up.
                        ChatMsg msg = mediaInfo.uuid == null ? null : ChatMessageRepository.findMessageByUuid(mediaInfo.uuid);
                        if (msg != null) {
                            msg.sender = JsonUtil.toJson(mediaInfo);
                            ChatMessageRepository.updateMessage(msg);
                            if (isGroupChat) {
                                WxGroupChatNtf groupChatNtf = MessageConverter.toGroupNtf(msg);
                                groupChatNtf.isFromLocalDb = true;
                                groupChatNtf.info = mediaInfo;
                                EventBus.getInstance().getBus().post(groupChatNtf);
                            } else {
                                WxFriendChatNtf wxFriendChatNtf = MessageConverter.toFriendNtf(msg);
                                wxFriendChatNtf.isFromLocalDb = true;
                                wxFriendChatNtf.info = mediaInfo;
                                EventBus.getInstance().getBus().post(wxFriendChatNtf);
                            }
                        }
                    } catch (Exception e2) {
                        // Errors while recording the failure are only printed, so the worker task
                        // ends without rethrowing.
                        e2.printStackTrace();
                    }
                }
            }
        });
        fixedThreadPool.shutdown();
    }
}
