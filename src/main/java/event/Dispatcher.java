/*
 * Posts chat table changes on the app's shared event bus.
 */
package event;

import app.event.EventBus;

/**
 * 把会话表变化事件发到事件总线
 */
public class Dispatcher {
    public static void dispatch(ChatTableEvent event) {
        EventBus.getInstance().getBus().post(event);
    }
}
