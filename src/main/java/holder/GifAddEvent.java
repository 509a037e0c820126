package holder;

/**
 * Posted once a GIF was added to the user's favourites; GIF lists reload on it.
 */
public class GifAddEvent {
}
