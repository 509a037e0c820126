package app.emoji.page;

/**
 * Told of the emoji tapped in the panel (its tag, such as "[微笑]"), or "/DEL" for the delete key.
 */
public interface EmojiClickListener {
    void onEmojiClick(String emoji);
}
