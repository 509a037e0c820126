package app.message;

/**
 * A listener of the chat screen; ListenerDispatcher hands it the screen's events by its kind.
 */
public interface MsgType {
}
