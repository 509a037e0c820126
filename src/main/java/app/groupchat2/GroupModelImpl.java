/*
 * Loads what a chat screen shows. Group info and group management messages come by HTTP GET, and
 * chat history comes by a request over the IM connection whose WxGroupMsgResp reply is received by
 * onWxGroupMsgResp, an EventBus subscriber on the main thread. loadGroupChatMsg chains the steps:
 * sendGroupMsgReq records the chat link id and callback, onWxGroupMsgResp hands a matching reply
 * to that callback, and loadLocalMessages turns the reply into MessageBase items on an AsyncTask,
 * reconciles locally stored unsent messages, and reports on the main thread. Only one pending
 * request and one load task are held at a time, and release cancels the task and clears the
 * pending state.
 */
package app.groupchat2;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.request.GroupInfoReq;
import com.oblaria.httpclient.model.request.GroupMgrMsgReq;
import com.oblaria.httpclient.model.response.GroupInfoResp;
import com.oblaria.httpclient.model.response.GroupMgrMsgResp;
import com.oblaria.httpclient.model.response.MediaInfo;
import com.oblaria.imclient.model.body.wx.WxGroupChatNtf;
import com.oblaria.imclient.model.body.wx.WxGroupMsgReq;
import com.oblaria.imclient.model.body.wx.WxGroupMsgResp;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgAudio;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgFile;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgImage;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgType;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgVideo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.packet.PacketFactory;
import wxfriend.MessageBase;
import httpmodel.ApiResponse;

import im.ImClient;
import app.json.JsonUtil;
import app.http3.HttpSettings;
import app.http.TmdHttpClient;
import app.http2.TypeResolvingParser;

import org.greenrobot.eventbus.Subscribe;
import app.chat.db.ChatMsg;
import app.chat.wxmsg.ChatNtfMessage;
import app.chat.wxmsg.GroupMsgMessage;
import app.convert.MessageConverter;
import app.core.CoreManager;
import app.data.repo.ChatMessageRepository;
import app.data.repo.CurrentUserRepository;

public class GroupModelImpl extends GroupModel {

    /**
     * Chat link id of the latest history request; onWxGroupMsgResp drops replies for any other
     * chat link. It is null before the first request and after release.
     */
    public String pendingChatId;
    /**
     * Receives every matching reply. Each sendGroupMsgReq replaces it, and it is not cleared after
     * delivery, so a later reply for the same chat link reaches it again.
     */
    public Callback<WxGroupMsgResp> pendingCallback;
    /**
     * The most recent local load, kept so that the next load or release can cancel it; it is not
     * set back to null afterwards.
     */
    public AsyncTask<Void, Void, List<MessageBase>> loadTask;

    public GroupModelImpl() {
        super(true);
    }

    @Override
    public void release() {
        super.release();
        // Cancelling here stops a running load from reporting to its callback after the model is
        // released.
        cancelLoadTask();
        pendingChatId = null;
        pendingCallback = null;
    }

    @Override
    public void loadGroupInfo(String groupId, String chatLinkId, Callback<GroupInfoResp> callback) {
        // The request carries this model as its tag, as loadGroupMgrMsg's request does.
        TmdHttpClient.enqueueGetWithTag(this, new GroupInfoReq("1", groupId), new TypeResolvingParser<BaseResp<GroupInfoResp>>() {
            @Override
            public void onSuccess(ApiResponse<BaseResp<GroupInfoResp>> response) {
                GroupInfoResp resp = response.getBody().getData();
                // A response without data is dropped: the callback hears nothing, not even an
                // error.
                if (resp == null) return;
                callback.onSuccess(resp);
            }
        });
    }

    @Override
    public void loadGroupMgrMsg(String groupId, Callback<GroupMgrMsgResp> callback) {
        GroupMgrMsgReq req = new GroupMgrMsgReq(groupId);
        req.setTag(this);
        TmdHttpClient.enqueueGet(req, new TypeResolvingParser<BaseResp<GroupMgrMsgResp>>() {
            @Override
            public void onFailure(ApiResponse<BaseResp<GroupMgrMsgResp>> response) {
                // Failures reach the callback as the error's message.
                String msg = response.getError().getMessage();
                callback.onError(msg);
            }

            @Override
            public void onSuccess(ApiResponse<BaseResp<GroupMgrMsgResp>> response) {
                BaseResp<GroupMgrMsgResp> resp = response.getBody();
                if (resp != null) {
                    // The data may itself be null and is still passed on, so onSuccess can receive
                    // null; GroupPresenter checks for that.
                    GroupMgrMsgResp respBody = resp.getData();
                    callback.onSuccess(respBody);
                } else {
                    // No body, so there is no message to report
                    callback.onError(null);
                }
            }
        });
    }

    @Override
    public void loadGroupChatMsg(String chatLinkId, String groupId, Callback<GroupMsgResult> callback) {
        // History comes in two hops: the IM reply to sendGroupMsgReq, then the background load
        // built from it. If chatLinkId is null, no request goes out and callback is never called.
        sendGroupMsgReq(chatLinkId, groupId, new Callback<WxGroupMsgResp>() {
            @Override
            public void onSuccess(WxGroupMsgResp resp) {
                super.onSuccess(resp);
                // The reply's own chatlinkid is used; onWxGroupMsgResp only passes replies whose
                // id equals the requested one, so the two agree.
                loadLocalMessages(groupId, resp.data, resp.chatlinkid, new Callback<List<MessageBase>>() {
                    @Override
                    public void onSuccess(List<MessageBase> data) {
                        super.onSuccess(data);
                        // The result keeps the raw reply beside the built list, so the caller gets
                        // both.
                        GroupMsgResult data2 = new GroupMsgResult(resp, data);
                        callback.onSuccess(data2);
                    }
                });
            }
        });
    }

    /**
     * Splits on runs of non-digits and compares whole tokens, so "12,345" contains "345" but not
     * "34". A leading separator gives an empty first token, which matches no non-empty uid.
     */
    private static boolean containsUid(String uids, String uid) {
        for (String part : uids.split("\\D+")) {
            if (part.equals(uid)) return true;
        }
        return false;
    }

    /**
     * cancel(false) does not interrupt doInBackground, so its loop and database updates still run
     * to the end. AsyncTask then skips onPostExecute, so the superseded callback is not called.
     */
    public final void cancelLoadTask() {
        if (loadTask != null) {
            loadTask.cancel(false);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public void loadLocalMessages(String groupId, List<WxGroupMsgResp.DataBean> dataList, String chatLinkId,
                                  final Callback<List<MessageBase>> callback) {
        // A newer load replaces the old one, and only the newer one's result is reported.
        cancelLoadTask();

        loadTask = new AsyncTask<Void, Void, List<MessageBase>>() {

            @Override
            public List<MessageBase> doInBackground(Void... voids) {
                List<MessageBase> list = new ArrayList<>(dataList.size());
                String ourUid = String.valueOf(HttpSettings.getCurrUserId());
                String ourToken = CurrentUserRepository.getCurrentUserToken();
                // Walks the reply from last item to first, so the result is reversed: a reply [A,
                // B, C] yields [C, B, A] before any unsent items are appended.
                for (int i = dataList.size() - 1; i >= 0; i--) {
                    WxGroupMsgResp.DataBean bean = dataList.get(i);
                    // An item with sigleflag 1 is kept only when sigleuid, as a string, equals our
                    // uid; for example, sigleuid 42 with our uid 7 is skipped.
                    if (bean.sigleflag == 1) {
                        if (!String.valueOf(bean.sigleuid).equals(ourUid)) {
                            continue;
                        }
                    }
                    // When whereflag is 1, messages whose whereuid list contains our uid are left
                    // out.
                    if (bean.whereflag == 1) {
                        if (containsUid(String.valueOf(bean.whereuid), ourUid)) {
                            continue;
                        }
                    }
                    // For content type 8, the content string is parsed as MediaInfo and stored in
                    // info before GroupMsgMessage wraps the bean.
                    if (bean.ct == 8) {
                        bean.info = JsonUtil.fromJson(bean.c, MediaInfo.class);
                    }
                    GroupMsgMessage msgMessage = new GroupMsgMessage(bean, ourUid, ourToken, chatLinkId);
                    list.add(msgMessage);

                    // When a listed item's uuid matches a message stored locally as unsent, that
                    // stored row takes the server's values and is written back. Its read time
                    // comes from mid when mid is present and not the text "null", its sender from
                    // the content, and isRead becomes false.
                    if (!TextUtils.isEmpty(bean.uuid)) {
                        ChatMsg unsentChatMsg = ChatMessageRepository.findUnsentMessageByUuid(bean.uuid);
                        if (unsentChatMsg != null) {
                            if (!TextUtils.isEmpty(bean.mid) && !"null".equals(bean.mid)) {
                                unsentChatMsg.setReadTime(Long.valueOf(bean.mid));
                            }
                            unsentChatMsg.sender = bean.c;
                            unsentChatMsg.isRead = false;
                            ChatMessageRepository.updateMessage(unsentChatMsg);
                        }
                    }
                }

                // A null groupId selects this branch, which saves the reply and appends the chat's
                // locally unsent messages.
                if (groupId == null) {
                    // Every item of the reply is converted and saved in the same last-to-first
                    // order, including items the filters above skipped. The work is handed to
                    // CoreManager.post instead of being done in this loop.
                    CoreManager.post(new Runnable() {
                        @Override
                        public void run() {
                            List<ChatMsg> chatMsgList = new ArrayList<>();
                            for (int i = dataList.size() - 1; i >= 0; i--) {
                                WxGroupMsgResp.DataBean dataBean = dataList.get(i);
                                ChatMsg chatMsg = MessageConverter.fromGroupResp(dataBean, chatLinkId);
                                chatMsgList.add(chatMsg);
                            }
                            ChatMessageRepository.saveMessages(chatMsgList);
                        }
                    });

                    List<MessageBase> loadingGroupMessages = new ArrayList<>();
                    // This chat link's unsent messages are rebuilt as notifications and appended
                    // after the server items, each marked as loading.
                    List<ChatMsg> unsentGroupMessages = ChatMessageRepository.findUnsentMessagesByChatLinkId(chatLinkId);
                    for (ChatMsg msg : unsentGroupMessages) {
                        WxGroupChatNtf xmppGroupMsg = MessageConverter.toGroupNtf(msg);
                        try {
                            InnerMsgType type = InnerMsgType.valueOf(xmppGroupMsg.ct);
                            // For each content type, the content JSON is parsed into its typed
                            // object, and an uploadStatus of 1 becomes 2 before that object is
                            // attached. Only the mixed media case also writes the changed JSON
                            // back to c. None of these changes is saved to the database.
                            if (type != null) {
                                switch (type) {
                                    case FILE:
                                        InnerMsgFile msgFile = JsonUtil.fromJson(xmppGroupMsg.c, InnerMsgFile.class);
                                        if (msgFile != null && msgFile.uploadStatus == 1) {
                                            msgFile.uploadStatus = 2;
                                        }
                                        xmppGroupMsg.fc = msgFile;
                                        break;
                                    case IMAGE_MIX_VIDEO: {
                                        MediaInfo media = JsonUtil.fromJson(xmppGroupMsg.c, MediaInfo.class);
                                        if (media != null) {
                                            List<MediaInfo.FileListBean> fileList = media.fileList;
                                            if (fileList != null) {
                                                for (MediaInfo.FileListBean file : fileList) {
                                                    if (file.uploadStatus == 1) {
                                                        file.uploadStatus = 2;
                                                    }
                                                }
                                            }
                                        }
                                        xmppGroupMsg.c = JsonUtil.toJson(media);
                                        xmppGroupMsg.info = media;
                                    }
                                    break;
                                    case IMAGE: {
                                        InnerMsgImage msgImage = JsonUtil.fromJson(xmppGroupMsg.c, InnerMsgImage.class);
                                        if (msgImage != null && msgImage.uploadStatus == 1) {
                                            msgImage.uploadStatus = 2;
                                        }
                                        xmppGroupMsg.ic = msgImage;
                                        break;
                                    }
                                    case VIDEO: {
                                        InnerMsgVideo msgVideo = JsonUtil.fromJson(xmppGroupMsg.c, InnerMsgVideo.class);
                                        if (msgVideo != null && msgVideo.uploadStatus == 1) {
                                            msgVideo.uploadStatus = 2;
                                        }
                                        xmppGroupMsg.vc = msgVideo;
                                        break;
                                    }
                                    case AUDIO: {
                                        InnerMsgAudio msgAudio = JsonUtil.fromJson(xmppGroupMsg.c, InnerMsgAudio.class);
                                        if (msgAudio != null && msgAudio.uploadStatus == 1) {
                                            msgAudio.uploadStatus = 2;
                                        }
                                        xmppGroupMsg.ac = msgAudio;
                                        break;
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ChatNtfMessage unsentMsg = new ChatNtfMessage(xmppGroupMsg, ourUid, ourToken);
                        unsentMsg.setLoading(true);
                        loadingGroupMessages.add(unsentMsg);
                    }
                    list.addAll(loadingGroupMessages);
                }
                return list;
            }

            @Override
            public void onPostExecute(List<MessageBase> messages) {
                // onPostExecute runs on the main thread, so the callback does too; a cancelled
                // task never reaches this point.
                super.onPostExecute(messages);
                callback.onSuccess(messages);
            }
        };
        loadTask.execute();
    }

    public void sendGroupMsgReq(String chatLinkId, String groupId, Callback<WxGroupMsgResp> callback) {
        // A null chatLinkId sends nothing and leaves the previous pending id and callback in
        // place.
        if (chatLinkId != null) {
            // The id and callback are stored before the packet goes out, so that the reply can be
            // matched to this request.
            pendingChatId = chatLinkId;
            pendingCallback = callback;
            WxGroupMsgReq wxGroupMsgReq = WxGroupMsgReq.create(chatLinkId, groupId);
            ImClient.getInstance().send(PacketFactory.create(wxGroupMsgReq));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxGroupMsgResp(WxGroupMsgResp msgResp) {
        // A reply for another chat link is ignored, as is any reply after release has set
        // pendingChatId to null.
        if (!msgResp.chatlinkid.equals(pendingChatId)) return;
        if (pendingCallback != null) {
            pendingCallback.onSuccess(msgResp);
        }
    }
}
