package app.chat;

import android.view.View;

import chat.session.SessionBaseFragment;
import wxfriend.MessageBase;

/**
 * What the message list needs from its chat screen: the screen's view, the chat, and the screen's
 * answers to scrolling and to taps on avatars.
 */
public class ChatContainer {

    public interface Proxy {
        void onMessageListScrolled();

        View.OnClickListener getAvatarClickListener(MessageBase message);

        boolean onAvatarLongClick(View view, MessageBase message);
    }

    public final View rootView;
    public final SessionBaseFragment session;
    public final Proxy proxy;

    public ChatContainer(View rootView, SessionBaseFragment session, Proxy proxy) {
        this.rootView = rootView;
        this.session = session;
        this.proxy = proxy;
    }
}
