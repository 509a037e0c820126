/*
 * Chooses the animation for a loaded drawable by where it came from: a memory cache hit gets the
 * no-op transition, any other source gets a cross-fade. The cross-fade is created once on first
 * need and reused for later loads, as CrossFadeTransition keeps no per-view state.
 * TransitionBuilder defaults to 300 ms with crossFade false.
 */
package app.transition;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

public class DrawableTransitionFactory implements TransitionFactory<Drawable> {


    public final int duration;
    public final boolean crossFade;
    public CrossFadeTransition cachedTransition;

    public DrawableTransitionFactory(int duration, boolean crossFade) {
        this.duration = duration;
        this.crossFade = crossFade;
    }

    @Override
    public Transition<Drawable> build(DataSource dataSource, boolean isFirstResource) {
        // isFirstResource does not affect the choice.
        return dataSource == DataSource.MEMORY_CACHE ? NoTransition.getInstance() : getTransition();
    }

    public final Transition<Drawable> getTransition() {
        if (cachedTransition == null) {
            cachedTransition = new CrossFadeTransition(duration, crossFade);
        }
        return cachedTransition;
    }

    public static class TransitionBuilder {
        public final int duration;
        public boolean crossFade;

        public TransitionBuilder() {
            this(300);
        }

        public TransitionBuilder(int duration) {
            this.duration = duration;
        }

        public DrawableTransitionFactory build() {
            return new DrawableTransitionFactory(duration, crossFade);
        }
    }
}
