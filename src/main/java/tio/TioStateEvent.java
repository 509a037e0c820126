/*
 * Wraps one of four IM connection states as an immutable event.
 */
package tio;

/**
 * IM 连接状态变化事件，经事件总线发出
 */
public class TioStateEvent {
    public enum State {
        ERROR, DISCONNECT, CONNECTING, CONNECT
    }

    public final State state;

    public TioStateEvent(State state) {
        this.state = state;
    }
}
