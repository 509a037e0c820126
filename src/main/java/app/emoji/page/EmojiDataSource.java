package app.emoji.page;

/**
 * The source of the panel's GIF page; a panel without one shows emoji only.
 */
public interface EmojiDataSource {
}
