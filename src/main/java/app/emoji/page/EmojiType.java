package app.emoji.page;

/**
 * The pages of the emoji panel, in page order.
 */
public enum EmojiType {
    EMOJI,
    GIF
}
