/*
 * Static helpers that pass host events and references to a list of MsgType listeners, using
 * instanceof checks to decide what each listener receives. Each method returns at once for a null
 * list and otherwise walks the list in order. The type tests are chained with else-if, so a
 * listener matching an earlier type gets only that branch. For example, in dispatchAttachHost a
 * LifecycleListener that also implements another listener interface receives only the host field.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;

import app.message.ChatAttachListener;
import app.message.ChatResultListener;
import app.message.LifecycleListener;
import app.message.MsgType;
import app.message.P2PListener;

import chat.session.SessionBaseActivity;
import chat.session.SessionBaseFragment;

import com.base.chat.feature.session.p2p.P2PSessionActivity;

import java.util.List;

/**
 * 监听器分发器 — 静态工具类。
 * <p>
 * 职责：将生命周期事件（onActivityResult/onHostReady/onAttach 等）
 * 分发到注册的各个监听器对象上。
 */
public class ListenerDispatcher {

    /**
     * 分发 onActivityResult 到响应的监听器。
     */
    public static void dispatchActivityResult(int requestCode, int resultCode, Intent data,
                                               List<MsgType> listeners) {
        if (listeners == null) return;
        for (int i = 0; i < listeners.size(); i++) {
            MsgType listener = listeners.get(i);
            // ChatResultListener is tested first, so a listener implementing both interfaces
            // receives onActivityResult once, through that interface.
            if (listener instanceof ChatResultListener) {
                ((ChatResultListener) listener).onActivityResult(requestCode, resultCode, data);
            } else if (listener instanceof LifecycleListener) {
                ((LifecycleListener) listener).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * 分发 onRequestPermissionsResult 到响应的监听器。
     */
    public static void dispatchRequestPermissionsResult(int requestCode, String[] permissions,
                                                         int[] grantResults, List<MsgType> listeners) {
        if (listeners == null) return;
        for (int i = 0; i < listeners.size(); i++) {
            MsgType listener = listeners.get(i);
            // Only LifecycleListener instances get permission results; all other types are
            // skipped.
            if (listener instanceof LifecycleListener) {
                ((LifecycleListener) listener).onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * 分发 onHostReady 到所有监听器。
     */
    public static void dispatchHostReady(List<MsgType> listeners) {
        if (listeners == null) return;
        for (int i = 0; i < listeners.size(); i++) {
            MsgType listener = listeners.get(i);
            if (listener instanceof LifecycleListener) {
                ((LifecycleListener) listener).onHostReady();
            }
        }
    }

    /**
     * 分发 attachActivity 给需要它的监听器。
     */
    public static void dispatchAttachActivity(List<MsgType> listeners,
                                               Activity activity,
                                               String sessionId) {
        if (listeners == null) return;
        for (int i = 0; i < listeners.size(); i++) {
            MsgType listener = listeners.get(i);
            // Only LifecycleListener instances get the activity; nothing else is assigned to any
            // listener.
            if (listener instanceof LifecycleListener) {
                ((LifecycleListener) listener).activity = activity;
            }
        }
    }

    /**
     * 分发 attachHost 给需要它的监听器。
     */
    public static void dispatchAttachHost(List<MsgType> listeners,
                                           SessionBaseFragment host,
                                           String sessionId) {
        if (listeners == null) return;
        for (MsgType listener : listeners) {
            if (listener instanceof LifecycleListener) {
                ((LifecycleListener) listener).host = host;
            } else if (listener instanceof ChatResultListener) {
                ChatResultListener chatListener = (ChatResultListener) listener;
                // host must be non-null whenever the list holds a non-Lifecycle listener. The
                // activity returned by getSessionActivity() is dereferenced to read the chat type.
                SessionBaseActivity base = host.getSessionActivity();
                // chatType is read from the session activity, while chatId comes from the
                // sessionId argument.
                chatListener.base = base;
                chatListener.chatType = base.getChatType();
                chatListener.chatId = sessionId;
            } else if (listener instanceof P2PListener) {
                P2PListener p2pListener = (P2PListener) listener;
                // P2P listeners are attached only when the host's activity is a P2PSessionActivity
                // and are otherwise left untouched; host is dereferenced here too, so it must be
                // non-null for these listeners as well.
                if (host.getActivity() instanceof P2PSessionActivity) {
                    p2pListener.attachP2PSession((P2PSessionActivity) host.getActivity());
                }
            } else if (listener instanceof ChatAttachListener) {
                ChatAttachListener attachListener = (ChatAttachListener) listener;
                // Receives the session activity and id but, unlike ChatResultListener, no chat
                // type.
                attachListener.base = host.getSessionActivity();
                attachListener.chatId = sessionId;
            }
        }
    }
}
