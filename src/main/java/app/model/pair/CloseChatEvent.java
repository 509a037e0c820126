package app.model.pair;

/**
 * Closes the open chat screen (posted when the chat's local messages have been cleared).
 */
public class CloseChatEvent {
}
