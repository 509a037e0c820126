package app.emoji.page;

import gif.OnGifClickListener;

/**
 * The source of the panel's GIF page; a panel without one shows emoji only. A tapped favourite
 * GIF goes to onGifClick.
 */
public interface EmojiDataSource extends OnGifClickListener {
}
