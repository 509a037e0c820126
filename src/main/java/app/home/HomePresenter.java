/*
 * Coordinates the home screen after launch. loadInitData either finishes at once or fetches a tab
 * flag first. finishInit then listens for login state, loads friend remarks if none are cached,
 * starts the IM client and runs chat sync. Login state changes go to handleLoginState, which
 * either schedules a delayed auto-registration through LoginCountdown or opens the login screen.
 * Subscriber methods handle discovery tag text and server tips carrying permissions or toast text.
 * Incoming private and group messages become a notification in the background or a sound in the
 * foreground.
 */
package app.home;

import android.app.Activity;

import app.chat.db.ChatList;
import com.blankj.utilcode.util.BarUtils;
import app.common2.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import app.common2.AppUpdateChecker;
import app.common2.NotificationHelper;
import app.data.repo.ChatListRepository;
import app.data.repo.CurrentUserRepository;
import app.gateway.GatewayConfig;
import app.http3.HttpSettings;
import app.im.notify.SyncChatHandler;
import app.mvp2.BaseModel;
import app.push.PushManager;
import app.remark.FeatureFlags;
import app.remark.FriendRemarkCache;
import app.toast.ToastHelper;

import com.base.account.feature.login.LoginActivity;
import com.oblaria.httpclient.model.response.AutoRegisterLoginResp;
import com.oblaria.imclient.model.body.MsgTip;
import com.oblaria.imclient.model.body.wx.WxFriendChatNtf;
import com.oblaria.imclient.model.body.wx.WxGroupChatNtf;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgType;


import im.ImClient;
import app.socket.SocketState;

import holder.TextHolder;

import login.LoginHelper;
import login.LoginStatus;

import org.greenrobot.eventbus.Subscribe;

import app.dialog.LoadingDialog;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import session.ChatSession;

import sound.NotifySound;

public class HomePresenter extends HomePresenterBase {
    /**
     * Created lazily by initChatService from the view's MainActivity and released in detach.
     */
    public AppUpdateChecker chatService;
    /**
     * Starts true; loadInitData sets it true when the flag request is skipped, or from the fetched
     * tab flag.
     */
    public boolean dataReady = true;
    /**
     * Stays null when the view or its Activity is missing or finishing at construction; every use
     * checks for null.
     */
    public LoginHelper loginHelper;

    public HomePresenter(HomeView homeView) {
        super(new HomeModelImpl(), homeView, true);
        // The helper is built only for a live Activity, so the later login calls quietly do
        // nothing otherwise.
        if (getView() != null) {
            Activity activity = getView().getActivity();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                this.loginHelper = new LoginHelper(new ActivityHolder(activity));
            }
        }
    }

    /**
     * Static bridges that let LoginCountdown and the auto-register callback reach this presenter's
     * login methods.
     */
    public static void callBindLoginState(HomePresenter homePresenter) {
        homePresenter.bindLoginState();
    }

    public static void callAutoRegister(HomePresenter homePresenter) {
        homePresenter.autoRegisterLogin();
    }

    /**
     * Creates the checker once, then runs an update check on every call; with no view and no
     * checker it does nothing.
     */
    private void initChatService() {
        if (this.chatService == null && getView() != null) {
            this.chatService = new AppUpdateChecker(getView().getView());
        }
        if (this.chatService != null) {
            this.chatService.checkForUpdate();
        }
    }

    private void handleLoginState(LoginStatus.State state) {
        // TokenNull and UnLogin share one branch; every state other than these and ImServerNull is
        // ignored.
        switch (state) {
            case TokenNull:
            case UnLogin:
                // Retry with an automatic registration after a short delay
                if (GatewayConfig.enabled) {
                    // LoginCountdown calls autoRegisterLogin when its 3000 ms run ends; its 1000
                    // ms ticks do nothing, and the return skips the login screen.
                    new LoginCountdown(this, 3000, 1000).start();
                    return;
                }
                if (getView() != null) {
                    Activity activity = getView().getActivity();
                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                        // Without the gateway path the user is sent to the login screen, but only
                        // from a live Activity.
                        LoginActivity.startLogin(getView().getActivity());
                    }
                }
                if (this.loginHelper != null) {
                    // The helper is dismissed after the login screen launch; the branch returns
                    // either way.
                    this.loginHelper.dismiss();
                    return;
                }
                return;
            case ImServerNull:
                // An empty IM server address only produces a toast; no retry is scheduled.
                ToastHelper.showShort("IM服务器地址为空");
                return;
            default:
                return;
        }
    }

    @Override // app.mvp2.BasePresenter
    public void detach() {
        // Calls super first, then releases the helper and checker only if they were created.
        super.detach();
        if (this.loginHelper != null) {
            this.loginHelper.detach();
        }
        if (this.chatService != null) {
            this.chatService.release();
        }
    }

    public void scheduleInit() {
        // Posting to the main handler makes initChatService run on the main thread even when
        // scheduleInit is called from elsewhere.
        ThreadUtils.getMainHandler().postDelayed(new Runnable() {

            public final void run() {
                // Runs 300 ms later on the main handler, not in the calling frame.
                HomePresenter.this.initChatService();
            }
        }, 300);
    }

    public final void refreshRemarks() {
        // Remark friends are fetched only when the shared cache is null or empty; a populated
        // cache skips the request.
        if (FriendRemarkCache.remarks == null || FriendRemarkCache.remarks.size() == 0) {
            ((HomeModel) getModel()).fetchRemarkFriends();
        }
    }

    public void clearCache() {
        // Cancels every notification posted through PushManager.
        PushManager.getInstance().cancelAll();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDiscoveryTagEvent(TextHolder textHolder) {
        // A holder whose value is null is still forwarded; DiscoverModelImpl posts one when the
        // discovery list is empty.
        if (textHolder != null && getView() != null) {
            getView().showDiscoveryTag(textHolder.value);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgTip(MsgTip msgTip) {
        String str = msgTip.msg;
        // A tip with a null msg is ignored entirely.
        if (str != null) {
            // Code 3 carries the permission limits as JSON
            if (msgTip.code == 3) {
                try {
                    // Keys missing from the JSON read as 0 through optLong; malformed JSON is
                    // printed and no permission changes.
                    JSONObject jSONObject = new JSONObject(msgTip.msg);
                    HttpSettings.setPermissionBatchSend(jSONObject.optLong("batchSend"));
                    HttpSettings.setPermissionCreateGroup(jSONObject.optLong("createGroup"));
                    HttpSettings.setPermissionInvite(jSONObject.optLong("invite"));
                    HttpSettings.setPermissionRecallMessage(jSONObject.optLong("recallMessage"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Any other code shows the message text as a long toast.
                ToastHelper.showLong(str);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onWxFriendChatNtf(WxFriendChatNtf wxFriendChatNtf) {
        // Alerts need all six checks: read flag 2, a sender other than the current user, a chat
        // other than the open one, a connected socket, a true current user flag, and a chat not
        // marked deleted.
        if (wxFriendChatNtf.readflag == 2 && wxFriendChatNtf.uid != HttpSettings.getCurrUserId() && !StringUtils.equals(wxFriendChatNtf.chatlinkid, ChatSession.getCurrentChatLinkId()) && ImClient.getInstance().getState() == SocketState.CONNECTED && CurrentUserRepository.getCurrentUserFlag(true) && isChatAllowed(wxFriendChatNtf.chatlinkid)) {
            // When AppUtils.isAppForeground() is false a notification is shown and no sound plays. Otherwise only the
            // sound plays.
            if (!com.blankj.utilcode.util.AppUtils.isAppForeground()) {
                // The body becomes a preview through describeMessage: text keeps its content and
                // other types get a label.
                InnerMsgType valueOf = InnerMsgType.valueOf(wxFriendChatNtf.ct);
                String str = wxFriendChatNtf.c;
                String describeMessage = describeMessage(valueOf, str);
                if (getView() != null) {
                    Activity activity = getView().getActivity();
                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                        // The notification needs a live Activity; without one the message is
                        // dropped, and no sound plays either.
                        NotificationHelper.getInstance().show(activity, "您有一条私聊消息", wxFriendChatNtf.nick + " : " + describeMessage, wxFriendChatNtf.chatlinkid);
                    }
                }
                return;
            }
            NotifySound.getInstance().play(NotifySound.NotifyType.MSG_NTF_P2P);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onWxGroupChatNtf(WxGroupChatNtf wxGroupChatNtf) {
        // Same gate as private messages, except there is no read flag check and the sender field
        // is f.
        if (wxGroupChatNtf.f != HttpSettings.getCurrUserId() && !StringUtils.equals(wxGroupChatNtf.chatlinkid, ChatSession.getCurrentChatLinkId()) && ImClient.getInstance().getState() == SocketState.CONNECTED && CurrentUserRepository.getCurrentUserFlag(true) && isChatAllowed(wxGroupChatNtf.chatlinkid)) {
            if (!com.blankj.utilcode.util.AppUtils.isAppForeground()) {
                String str = wxGroupChatNtf.c;
                String describeMessage = describeMessage(InnerMsgType.valueOf(wxGroupChatNtf.ct), str);
                if (getView() != null) {
                    Activity activity = getView().getActivity();
                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                        NotificationHelper.getInstance().show(activity, "您有一条群聊消息", wxGroupChatNtf.nick + " : " + describeMessage, wxGroupChatNtf.chatlinkid);
                    }
                }
                return;
            }
            NotifySound.getInstance().play(NotifySound.NotifyType.MSG_NTF_GROUP);
        }
    }

    /**
     * Each call adds another listener, and both finishInit and the auto-register start call it;
     * without a helper it does nothing.
     */
    public final void bindLoginState() {
        if (this.loginHelper != null) {
            this.loginHelper.addStateListener(new LoginHelper.LoginStateListener() {

                @Override // login.LoginHelper.LoginStateListener
                public final void onStateChanged(LoginStatus.State state) {
                    HomePresenter.this.handleLoginState(state);
                }
            });
        }
    }

    /**
     * Maps a message type to a short preview label. IMAGE and GIF share one label, and video and
     * audio calls share another. TEXT returns the body str unchanged, and any unlisted type gives
     * an empty string.
     */
    public final String describeMessage(InnerMsgType innerMsgType, String str) {
        switch (innerMsgType) {
            case IMAGE_MIX_VIDEO:
                return "多媒体";
            case CALL_VIDEO:
            case CALL_AUDIO:
                return "视频电话";
            case IMAGE:
            case GIF:
                return "图片";
            case CARD:
                return "卡片";
            case FILE:
                return "文件";
            case TEMPLATE:
                return "模版消息";
            case VIDEO:
                return "视频";
            case BLOG:
                return "博客";
            case RED_PAPER:
                return "红包";
            case AUDIO:
                return "音频";
            case JOIN_GROUP_APPLY:
                return "进群申请";
            default:
                return innerMsgType != InnerMsgType.TEXT ? "" : str;
        }
    }

    public void loadInitData() {
        // With the feature flag on, the tab flag request is skipped and init finishes at once with
        // dataReady true.
        if (FeatureFlags.enabled) {
            this.dataReady = true;
            finishInit();
            return;
        }
        // The loading dialog stays up until the request's onStart callback dismisses it.
        LoadingDialog.show(getView().getActivity(), "初始化数据...");
        ((HomeModel) getModel()).fetchTabFlag(new BaseModel.Callback<Boolean>() {

            @Override // app.mvp2.BaseModel.Callback
            public void onStart() {
                super.onStart();
                // finishInit runs when the request starts, before the flag arrives, so onSuccess
                // only updates dataReady afterwards.
                HomePresenter.this.finishInit();
                LoadingDialog.dismiss();
            }

            public void onSuccess(Boolean bool) {
                super.onSuccess(bool);
                HomePresenter.this.dataReady = bool.booleanValue();
            }

            @Override // app.mvp2.BaseModel.Callback
            public void onError(String str) {
                // On error dataReady keeps its previous value.
                super.onError(str);
            }
        });
    }

    /**
     * Runs the status bar change and onDataReady first, then login listening, remarks, the IM
     * client start and chat sync. The status bar change needs a live Activity, but onDataReady
     * only needs a view.
     */
    public void finishInit() {
        if (getView() != null) {
            Activity activity = getView().getActivity();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                BarUtils.transparentStatusBar(getView().getActivity());
            }
            getView().onDataReady();
        }
        bindLoginState();
        refreshRemarks();
        ImClient.getInstance().start();
        SyncChatHandler.getInstance().runAsync();
    }

    /**
     * Unknown chats are allowed, and a stored chat is blocked only when getDeleted() returns 1.
     * For example, deleted 0 passes while deleted 1 suppresses the alert.
     */
    public final boolean isChatAllowed(String str) {
        ChatList findChatById = ChatListRepository.findChatById(str);
        return findChatById == null || findChatById.getDeleted() != 1;
    }

    public final void autoRegisterLogin() {
        // Nothing happens without a login helper; on start the login listener is bound again, and
        // on success the IM client is started.
        if (this.loginHelper != null) {
            this.loginHelper.autoRegister(new BaseModel.Callback<AutoRegisterLoginResp>() {

                @Override // app.mvp2.BaseModel.Callback
                public void onStart() {
                    super.onStart();
                    HomePresenter.callBindLoginState(HomePresenter.this);
                }

                public void onSuccess(AutoRegisterLoginResp autoRegisterLoginResp) {
                    super.onSuccess(autoRegisterLoginResp);
                    // The guest is signed in: the IM socket logs in with his token.
                    ImClient.getInstance().start();
                }

                @Override // app.mvp2.BaseModel.Callback
                public void onError(String str) {
                    super.onError(str);
                }
            });
        }
    }
}
