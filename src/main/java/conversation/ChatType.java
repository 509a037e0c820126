package conversation;

/**
 * Whether a chat is with one person or with a group.
 */
public enum ChatType {
    P2P,
    GROUP
}
