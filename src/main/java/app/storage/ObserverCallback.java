package app.storage;

/**
 * Told of each new screenshot the media store gets, by its file path.
 */
public interface ObserverCallback {
    void onShot(String path);
}
