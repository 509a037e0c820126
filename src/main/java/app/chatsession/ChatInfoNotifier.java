/*
 * Pushes the chat info built by a ChatInfoLoader to the presenter's view and does nothing when the
 * view is gone. It binds the business id only when the loader asked for it, then shows the id and
 * the full info.
 */
package app.chatsession;

public class ChatInfoNotifier implements Runnable {
    private final ChatInfoLoader loader;

    public ChatInfoNotifier(ChatInfoLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        if (loader.presenter.getView() == null) {
            return;
        }

        String bizId = loader.presenter.chatInfo.data.bizid;
        if (loader.bindBizId)
            loader.presenter.getView().bindBizId(loader.chatLinkId, bizId);

        loader.presenter.getView().showBizId(bizId);
        loader.presenter.getView().showChatInfo(loader.presenter.chatInfo);
    }
}
