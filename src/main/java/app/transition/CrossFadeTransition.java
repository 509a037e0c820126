/*
 * Replaces a view's drawable with a TransitionDrawable that animates from what the view showed to
 * the new drawable over duration milliseconds, and reports true.
 */
package app.transition;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

public class CrossFadeTransition implements Transition<Drawable> {
    public final int duration;
    public final boolean crossFade;

    public CrossFadeTransition(int duration, boolean crossFade) {
        this.duration = duration;
        this.crossFade = crossFade;
    }

    @Override
    public boolean transition(Drawable current, TransitionView transitionView) {
        Drawable currentDrawable = transitionView.getDrawable();
        if (currentDrawable == null) {
            // With no previous drawable, a fully transparent color is the start layer, so the new
            // image fades in from nothing.
            currentDrawable = new ColorDrawable(0);
        }
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{currentDrawable, current});
        // Off keeps the old layer drawn under the new one as it fades in; on fades the old layer
        // out at the same time.
        transitionDrawable.setCrossFadeEnabled(crossFade);
        transitionDrawable.startTransition(duration);
        transitionView.setDrawable(transitionDrawable);
        return true;
    }
}
