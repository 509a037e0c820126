/*
 * Contract for applying a loaded value to a view that exposes its drawable.
 */
package app.transition;

import android.graphics.drawable.Drawable;

public interface Transition<R> {

    interface TransitionView {
        Drawable getDrawable();

        void setDrawable(Drawable drawable);
    }

    boolean transition(R current, TransitionView target);
}
