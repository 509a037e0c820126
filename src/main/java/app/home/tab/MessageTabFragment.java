/*
 * Home tab that hosts the chat list and shows the socket connection state next to its title.
 * initViews sets the fixed title 聊天, appends 未连接 unless the IM client is already connected, and
 * attaches a ChatFragment. After that, TioStateEvent events on the main thread keep the appended
 * text in step with the connection.
 */
package app.home.tab;

import android.view.ViewGroup;

import app.base.BaseActivity;
import app.base.BaseActivityHost;

import chat.ChatFragment;

import com.base.chat.widget.titlebar.HomeTitleBar;
import com.chat.app.R;

import home.BaseTabFragment;

import im.ImClient;

import org.greenrobot.eventbus.Subscribe;

import app.network.NetworkSwitchWatchdog;

import org.greenrobot.eventbus.ThreadMode;

import app.socket.SocketState;

import tabs.MainTab;

import tio.TioStateEvent;

public class MessageTabFragment extends BaseTabFragment {

    public HomeTitleBar titleBar;
    public ChatFragment chatFragment;

    @Override
    public boolean isTitleBarEnabled() {
        // Of the tabs here, this is the only one that overrides isTitleBarEnabled, returning true.
        return true;
    }

    @Override
    public MainTab getTabType() {
        MainTab type = super.getTabType();
        // Falls back to CHAT when the base class gives no tab type.
        return type != null ? type : MainTab.CHAT;
    }

    @Override
    public void onTabSelected(int position, boolean f) {
        super.onTabSelected(position, f);
        setTitleBarVisible(true);
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onHide() {
        super.onHide();
    }

    @Override
    public void initViews() {
        setStatusBar((ViewGroup) findViewById(R.id.fl_statusBar));
        titleBar = (HomeTitleBar) findViewById(R.id.homeTitleBar);
        titleBar.setTitle("聊天");
        // Any state other than CONNECTED at creation appends 未连接; a connected client gets null
        // passed as the appended text.
        setStatusText(ImClient.getInstance().getState() == SocketState.CONNECTED ? null : "未连接");

        chatFragment = new ChatFragment();
        chatFragment.setContainerId(R.id.chat_fragment_container);
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            activity.attachFragment(chatFragment);
        }
    }

    /**
     * Does nothing before initViews has found the title bar, so state events arriving earlier
     * change no text.
     */
    public final void setStatusText(String text) {
        if (titleBar != null) {
            titleBar.setAppendTitle(text);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTioStateEvent(TioStateEvent event) {
        // ERROR and DISCONNECT share one text, CONNECTING shows a progress text, and any state not
        // listed leaves the text as it was.
        switch (event.state) {
            case ERROR:
            case DISCONNECT: {
                setStatusText("未连接");
                break;
            }
            case CONNECTING: {
                setStatusText("连接中...");
                break;
            }
            case CONNECT: {
                setStatusText(null);
                // Each successful connection also resets NetworkSwitchWatchdog.lastCheckTime to 0.
                NetworkSwitchWatchdog.lastCheckTime = 0L;
                break;
            }
        }
    }
}
