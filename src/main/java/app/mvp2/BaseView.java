package app.mvp2;

/**
 * Marker for the views that presenters drive.
 */
public interface BaseView {
}
