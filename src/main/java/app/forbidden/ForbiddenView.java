/*
 * Declares one callback, onDetach, for views to implement.
 */
package app.forbidden;

public interface ForbiddenView {
    void onDetach();
}
