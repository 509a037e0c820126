/*
 * Builds the presenter's chat info from the locally stored chat row rather than from a network
 * reply. It looks up the row by link id, fills a fresh WxChatItemInfoResp field by field into
 * presenter.chatInfo, then hands a ChatInfoNotifier to the core executor to push the result to the
 * view. The bindBizId flag is only carried through, so the notifier can decide whether to bind the
 * business id.
 */
package app.chatsession;

import app.chat.db.ChatList;
import app.core.CoreManager;
import app.data.repo.ChatListRepository;

import com.oblaria.imclient.model.body.wx.WxChatItemInfoResp;

public class ChatInfoLoader implements Runnable {
    public final ChatSessionPresenter presenter;
    public final String chatLinkId;
    /**
     * When true, the notifier also binds the chat to its business id. openChat passes true and
     * reloadChat passes false.
     */
    public final boolean bindBizId;

    public ChatInfoLoader(ChatSessionPresenter presenter, String chatLinkId, boolean bindBizId) {
        this.presenter = presenter;
        this.chatLinkId = chatLinkId;
        this.bindBizId = bindBizId;
    }

    @Override
    public void run() {

        ChatList dbBean = ChatListRepository.findChatById(chatLinkId);

        // chatInfo is replaced with a new object on every run rather than updated in place. The
        // notifier reads it back from the presenter, not from this loader.
        presenter.chatInfo = new WxChatItemInfoResp();
        presenter.chatInfo.chatlinkid = chatLinkId;
        presenter.chatInfo.data = new WxChatItemInfoResp.DataBean();
        presenter.chatInfo.data.atnotreadcount = dbBean.getState();
        presenter.chatInfo.data.atreadflag = dbBean.getMuted();
        presenter.chatInfo.data.avatar = dbBean.getExtra1();
        presenter.chatInfo.data.bizid = dbBean.getExtra2();
        presenter.chatInfo.data.bizrole = dbBean.getPosition();
        presenter.chatInfo.data.chatmode = dbBean.getSortOrder();
        presenter.chatInfo.data.fidkey = dbBean.getLabel();
        presenter.chatInfo.data.fromnick = dbBean.getLastMsgTime();
        presenter.chatInfo.data.id = dbBean.getNickname();
        presenter.chatInfo.data.joinnum = dbBean.getVersion();
        presenter.chatInfo.data.linkflag = dbBean.getOwnerId();
        presenter.chatInfo.data.linkid = dbBean.getTitle();
        presenter.chatInfo.data.msgresume = dbBean.getAvatar();
        presenter.chatInfo.data.name = dbBean.getExtra3();
        presenter.chatInfo.data.notreadcount = dbBean.getMsgType();
        presenter.chatInfo.data.readflag = dbBean.getType();
        presenter.chatInfo.data.sysflag = dbBean.getTopFlag();
        presenter.chatInfo.data.topflag = dbBean.getUnreadCount();
        presenter.chatInfo.data.toreadflag = dbBean.getFlag();
        presenter.chatInfo.data.uid = dbBean.getStatus();
        presenter.chatInfo.data.viewflag = dbBean.getCount();
        presenter.chatInfo.data.msgfreeflag = dbBean.getDeleted();

        // 通知界面更新
        CoreManager.getExecutor().execute(new ChatInfoNotifier(this));
    }
}
