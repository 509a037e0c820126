package session;

/**
 * The chat that is open on screen, so notifications skip its messages.
 */
public final class ChatSession {
    private static volatile String currentChatLinkId;

    public static String getCurrentChatLinkId() {
        return currentChatLinkId;
    }

    public static void setCurrentChatLinkId(String chatLinkId) {
        currentChatLinkId = chatLinkId;
    }
}
